// Stand-in for the dashboard plug-in's DuchampLoggerFactory.
package com.fr.plugin.wysiwyg.io.exception;

import com.fr.log.FineLoggerFactory;

public class DuchampLoggerFactory {
    public static FineLoggerFactory.Logger getCompatibleLogger() {
        return FineLoggerFactory.getLogger();
    }
}
