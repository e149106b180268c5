// Stand-in for the host's FVSVersionManager.
package com.fr.plugin.wysiwyg.version;

public class FVSVersionManager {
}
