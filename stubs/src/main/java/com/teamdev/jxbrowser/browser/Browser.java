// Stand-in for the host's Browser.
package com.teamdev.jxbrowser.browser;

public class Browser {
}
