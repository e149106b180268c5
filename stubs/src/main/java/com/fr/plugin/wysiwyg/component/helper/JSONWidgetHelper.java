// Stand-in for the dashboard plug-in's JSONWidgetHelper.
package com.fr.plugin.wysiwyg.component.helper;

import com.fr.json.JSONObject;

public class JSONWidgetHelper {
    public static boolean isChart(JSONObject options) {
        return options != null && options.optString("type").startsWith("d-chart-");
    }
}
