// Stand-in for the host's combined plot made of several plots.
package com.fr.plugin.chart.custom;

import com.fr.plugin.chart.attr.plot.VanChartPlot;

import java.util.ArrayList;
import java.util.List;

public class VanChartCustomPlot extends VanChartPlot {

    private List<VanChartPlot> customPlotList = new ArrayList<>();

    public List<VanChartPlot> getCustomPlotList() {
        return customPlotList;
    }
}
