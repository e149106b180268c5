// Stand-in for the host's JsObject.
package com.teamdev.jxbrowser.js;

public class JsObject {
}
