// Stand-in for the host's opener of URLs in the system browser; where there is none, it logs the URL.
package com.fr.design.utils;

import com.fr.log.FineLoggerFactory;

import java.awt.Desktop;
import java.net.URI;

public class BrowseUtils {

    public static void browser(String url) {
        try {
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                FineLoggerFactory.getLogger().info("No system browser to open " + url);
                return;
            }
            Desktop.getDesktop().browse(URI.create(url));
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
        }
    }
}
