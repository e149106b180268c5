package com.talmeria.plugin.app.reuse.utils.fvs;

import com.fr.start.server.FineEmbedServer;

public class DesignerPreviewUtils {

    /**
     * Base address of the server whose pages the designer's browser shows.
     */
    public static String getWebBrowserPath() {
        return FineEmbedServer.getAddress();
    }
}
