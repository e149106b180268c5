// Stand-in for the dashboard plug-in's Java-to-page bridge of the resource centre.
package com.fr.plugin.wysiwyg.preview.jxbrowser.reusecenter;

import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

public class ReuseCenterJavaCallJSBridgeV7 {
    private static final ReuseCenterJavaCallJSBridgeV7 INSTANCE = new ReuseCenterJavaCallJSBridgeV7();
    private volatile JsObject reuseIpc;

    public static ReuseCenterJavaCallJSBridgeV7 getInstance() {
        return INSTANCE;
    }

    public void registerReuseIpc(JsObject reuseIpc) {
        this.reuseIpc = reuseIpc;
    }

    public void toggleResourceType(String type) {
        JsObject ipc = reuseIpc;
        Object function = ipc == null ? null : ipc.property("toggleResourceType").orElse(null);
        if (function instanceof JsFunction) {
            ((JsFunction) function).invoke(ipc, type);
        }
    }
}
