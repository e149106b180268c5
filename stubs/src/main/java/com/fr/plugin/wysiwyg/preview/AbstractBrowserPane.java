// Stand-in for the host's AbstractBrowserPane.
package com.fr.plugin.wysiwyg.preview;

public class AbstractBrowserPane {
}
