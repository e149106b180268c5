package com.talmeria.plugin.app.reuse.ui.pane.export.bean;

import com.teamdev.jxbrowser.js.JsFunction;

/**
 * The resource-center request an export pane answers: its data and the page's resolve and reject
 * callbacks. DIRECT_EXPORTER is an export started from the designer menu, with no request behind
 * it.
 */
public class ReuseCenterJsObject {

    public static final ReuseCenterJsObject DIRECT_EXPORTER = new ReuseCenterJsObject(null, null, null);

    private final String data;
    private final JsFunction resolve;
    private final JsFunction reject;
    private String result;

    public ReuseCenterJsObject(String data, JsFunction resolve, JsFunction reject) {
        this.data = data;
        this.resolve = resolve;
        this.reject = reject;
    }

    public String getData() {
        return data;
    }

    /**
     * The package an export of this request made, handed to resolve when the export dialog closes.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Called when the export dialog closes: resolve with the package made, else reject. A request
     * without callbacks (DIRECT_EXPORTER) settles nothing.
     */
    public void settle() {
        if (result != null && resolve != null) {
            resolve.invoke(null, result);
        } else if (result == null && reject != null) {
            reject.invoke(null, "closed without export");
        }
    }
}
