// Stand-in for the dashboard plug-in's WidgetType.
package com.fr.plugin.wysiwyg.common;

public class WidgetType {
    private static final String CPT = "d-cpt";

    public static boolean isCpt(String xType) {
        return CPT.equals(xType);
    }
}
