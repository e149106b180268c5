// Stand-in for the dashboard plug-in's ContextUtils.
package com.fr.plugin.wysiwyg;

public class ContextUtils {
    private static final String PLUGIN_ID = "com.fr.plugin.wysiwyg.v11";

    public static String getPluginId() {
        return PLUGIN_ID;
    }
}
