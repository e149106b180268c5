// Stand-in for the host's map plot.
package com.fr.plugin.chart.map;

import com.fr.js.NameJavaScriptGroup;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.type.MapType;

public class VanChartMapPlot extends VanChartPlot {

    private MapType mapType;
    private NameJavaScriptGroup areaHotHyperLink;
    private NameJavaScriptGroup lineHotHyperLink;
    private NameJavaScriptGroup pointHotHyperLink;

    public MapType getMapType() {
        return mapType;
    }

    public NameJavaScriptGroup getAreaHotHyperLink() {
        return areaHotHyperLink;
    }

    public NameJavaScriptGroup getLineHotHyperLink() {
        return lineHotHyperLink;
    }

    public NameJavaScriptGroup getPointHotHyperLink() {
        return pointHotHyperLink;
    }
}
