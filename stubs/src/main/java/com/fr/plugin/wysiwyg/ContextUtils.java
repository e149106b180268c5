// Stand-in for the host's ContextUtils.
package com.fr.plugin.wysiwyg;

public class ContextUtils {
}
