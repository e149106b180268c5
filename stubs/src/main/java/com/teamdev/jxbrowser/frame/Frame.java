// Stand-in for the browser library's Frame.
package com.teamdev.jxbrowser.frame;

import com.teamdev.jxbrowser.js.JsObject;

public class Frame {
    private final JsObject window;

    public Frame(JsObject window) {
        this.window = window;
    }

    public Object executeJavaScript(String javaScript) {
        String[] names = javaScript.trim().split("\\.");
        Object value = window;
        for (int i = "window".equals(names[0]) ? 1 : 0; i < names.length; i++) {
            if (!(value instanceof JsObject) || !names[i].matches("[A-Za-z_$][\\w$]*")) {
                throw new UnsupportedOperationException(javaScript);
            }
            value = ((JsObject) value).property(names[i]).orElse(null);
        }
        return value;
    }
}
