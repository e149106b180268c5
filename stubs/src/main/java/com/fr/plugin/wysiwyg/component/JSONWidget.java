// Stand-in for the dashboard plug-in's JSONWidget: one widget of a template store.
package com.fr.plugin.wysiwyg.component;

import com.fr.json.JSONObject;

public class JSONWidget {
    private final JSONObject widget;

    public JSONWidget(JSONObject widget) {
        this.widget = widget;
    }

    public String getWidgetID() {
        return widget.optString("id");
    }

    public String getXType() {
        return widget.optString("xtype");
    }

    public JSONObject getOptions() {
        JSONObject options = widget.optJSONObject("options");
        return options == null ? new JSONObject() : options;
    }

    public Object getWidget() {
        return widget;
    }
}
