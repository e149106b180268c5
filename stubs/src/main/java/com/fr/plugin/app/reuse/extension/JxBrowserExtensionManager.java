// Stand-in for the host's JxBrowserExtensionManager.
package com.fr.plugin.app.reuse.extension;

public class JxBrowserExtensionManager {
}
