// Stand-in for the host's JsFunction.
package com.teamdev.jxbrowser.js;

public class JsFunction {
}
