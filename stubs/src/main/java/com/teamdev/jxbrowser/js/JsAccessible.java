// Stand-in for the host's JsAccessible.
package com.teamdev.jxbrowser.js;

public @interface JsAccessible {
}
