// Stand-in for the host's ReuseExtensionManager.
package com.fr.plugin.wysiwyg.reuse.extension;

public class ReuseExtensionManager {
}
