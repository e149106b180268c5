// Stand-in for the host's chart.
package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.chartx.attr.ChartProvider;

public class Chart implements ChartProvider {

    private Plot plot;
    private TopDefinitionProvider filterDefinition;

    protected Chart() {
    }

    public Chart(Plot plot, TopDefinitionProvider filterDefinition) {
        this.plot = plot;
        this.filterDefinition = filterDefinition;
    }

    public Plot getPlot() {
        return plot;
    }

    public void setPlot(Plot plot) {
        this.plot = plot;
    }

    public TopDefinitionProvider getFilterDefinition() {
        return filterDefinition;
    }
}
