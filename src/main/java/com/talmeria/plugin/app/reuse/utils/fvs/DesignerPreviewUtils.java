package com.talmeria.plugin.app.reuse.utils.fvs;

public class DesignerPreviewUtils {

    /**
     * Base address of the server whose pages the designer's browser shows.
     */
    public static String getWebBrowserPath() {
        throw new UnsupportedOperationException();
    }
}
