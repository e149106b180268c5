// Stand-in for the host's InjectJsCallback.
package com.teamdev.jxbrowser.browser.callback;

public class InjectJsCallback {
}
