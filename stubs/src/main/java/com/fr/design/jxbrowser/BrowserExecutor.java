// Stand-in for the host's BrowserExecutor.
package com.fr.design.jxbrowser;

import com.fr.design.bridge.exec.JSExecutor;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

public class BrowserExecutor implements JSExecutor {
    private final JsObject window;
    private final JsFunction callback;

    private BrowserExecutor(JsObject window, JsFunction callback) {
        this.window = window;
        this.callback = callback;
    }

    public static BrowserExecutor create(JsObject window, JsFunction callback) {
        return new BrowserExecutor(window, callback);
    }

    @Override
    public void executor(String newValue) {
        callback.invoke(window, newValue);
    }
}
