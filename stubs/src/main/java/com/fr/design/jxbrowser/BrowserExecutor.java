// Stand-in for the host's BrowserExecutor.
package com.fr.design.jxbrowser;

public class BrowserExecutor {
}
