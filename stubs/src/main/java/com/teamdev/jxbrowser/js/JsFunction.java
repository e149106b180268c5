// Stand-in for the browser library's JsFunction.
package com.teamdev.jxbrowser.js;

@FunctionalInterface
public interface JsFunction {
    Object invoke(JsObject thisObject, Object... args);
}
