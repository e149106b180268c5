// Stand-in for the host's ContextIOUtils.
package com.fr.plugin.wysiwyg.cross;

public class ContextIOUtils {
}
