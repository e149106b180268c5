// Stand-in for the host's drill-down map plot.
package com.fr.plugin.chart.drillmap;

import com.fr.js.NameJavaScriptGroup;
import com.fr.plugin.chart.map.VanChartMapPlot;

public class VanChartDrillMapPlot extends VanChartMapPlot {

    private NameJavaScriptGroup drillUpHyperLink;

    public NameJavaScriptGroup getDrillUpHyperLink() {
        return drillUpHyperLink;
    }
}
