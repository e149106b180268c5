// Stand-in for the browser library's Swing view: an empty panel around its Browser.
package com.teamdev.jxbrowser.view.swing;

import com.teamdev.jxbrowser.browser.Browser;

import javax.swing.JPanel;

public class BrowserView extends JPanel {
    private final Browser browser;

    public BrowserView(Browser browser) {
        this.browser = browser;
    }

    public Browser getBrowser() {
        return browser;
    }
}
