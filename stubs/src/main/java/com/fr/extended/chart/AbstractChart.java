// Stand-in for the host's base of extension charts.
package com.fr.extended.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.js.NameJavaScriptGroup;

public abstract class AbstractChart extends Chart {

    private NameJavaScriptGroup linkGroup;

    public NameJavaScriptGroup getLinkGroup() {
        return linkGroup;
    }
}
