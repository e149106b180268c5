// Stand-in for the dashboard plug-in's ReuseResourceUtils: widget content files and their copies in a template.
package com.fr.plugin.wysiwyg.reuse;

public class ReuseResourceUtils {
    private static final String CONTENT_WIDGET = "content/widget/";
    private static final String TEMP_COPY = "reuse_temp";

    public static boolean isContentWidgetFilePath(String resource) {
        return resource.startsWith(CONTENT_WIDGET);
    }

    public static String getResourceTempCopyPath(String pathInTpl) {
        return TEMP_COPY + (pathInTpl.startsWith("/") ? "" : "/") + pathInTpl;
    }
}
