package com.talmeria.plugin.app.reuse.ui.pane.export.bridge;

import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject;
import com.teamdev.jxbrowser.js.JsObject;

/**
 * window.ReuseHelper of the export page. A new bridge is made on every page load, and it makes
 * that page's window the export page of ReuseDesignerContext.
 */
public class ReuseAppExportBridge {

    private final JsObject window;
    private final ReuseCenterJsObject rcJsObject;

    public ReuseAppExportBridge(JsObject window, ReuseCenterJsObject rcJsObject) {
        this.window = window;
        this.rcJsObject = rcJsObject;
        ReuseDesignerContext.setExportShowJsObject(window);
    }
}
