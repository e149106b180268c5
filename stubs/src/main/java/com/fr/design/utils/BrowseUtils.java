// Stand-in for the host's opener of URLs in the system browser.
package com.fr.design.utils;

import java.awt.Desktop;
import java.net.URI;

public class BrowseUtils {

    public static void browser(String url) {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IllegalStateException("No system browser to open " + url);
        }
        try {
            Desktop.getDesktop().browse(URI.create(url));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
