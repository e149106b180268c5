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

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public NameJavaScriptGroup getAreaHotHyperLink() {
        return areaHotHyperLink;
    }

    public void setAreaHotHyperLink(NameJavaScriptGroup areaHotHyperLink) {
        this.areaHotHyperLink = areaHotHyperLink;
    }

    public NameJavaScriptGroup getLineHotHyperLink() {
        return lineHotHyperLink;
    }

    public void setLineHotHyperLink(NameJavaScriptGroup lineHotHyperLink) {
        this.lineHotHyperLink = lineHotHyperLink;
    }

    public NameJavaScriptGroup getPointHotHyperLink() {
        return pointHotHyperLink;
    }

    public void setPointHotHyperLink(NameJavaScriptGroup pointHotHyperLink) {
        this.pointHotHyperLink = pointHotHyperLink;
    }
}
