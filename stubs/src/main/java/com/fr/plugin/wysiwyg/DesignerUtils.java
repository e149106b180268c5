// Stand-in for the host's DesignerUtils.
package com.fr.plugin.wysiwyg;

public class DesignerUtils {
}
