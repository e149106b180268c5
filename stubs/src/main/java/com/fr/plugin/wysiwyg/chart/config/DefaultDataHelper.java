// Stand-in for the dashboard plug-in's DefaultDataHelper.
package com.fr.plugin.wysiwyg.chart.config;

import com.fr.chart.chartattr.ChartCollection;

public class DefaultDataHelper {
    public static void completeWithDefault(ChartCollection chartCollection, String type) {
    }
}
