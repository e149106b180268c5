package com.talmeria.plugin.app.reuse.ui.pane.export.bridge;

import com.teamdev.jxbrowser.js.JsObject;

/**
 * window.ReuseHelper of the data-mask page, for the export with the given id and data.
 */
public class ReuseDataMaskBridge {

    private final JsObject window;
    private final String exportId;
    private final String data;

    public ReuseDataMaskBridge(JsObject window, String exportId, String data) {
        this.window = window;
        this.exportId = exportId;
        this.data = data;
    }
}
