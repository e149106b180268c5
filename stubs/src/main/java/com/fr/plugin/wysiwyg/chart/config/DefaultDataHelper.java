// Stand-in for the dashboard plug-in's DefaultDataHelper.
package com.fr.plugin.wysiwyg.chart.config;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.Plot;

public class DefaultDataHelper {
    // Every chart lacking a plot gets the default one.
    public static void completeWithDefault(ChartCollection chartCollection, String type) {
        for (int i = 0; i < chartCollection.getChartCount(); i++) {
            Chart chart = chartCollection.getChart(i, Chart.class);
            if (chart != null && chart.getPlot() == null) {
                chart.setPlot(new Plot());
            }
        }
    }
}
