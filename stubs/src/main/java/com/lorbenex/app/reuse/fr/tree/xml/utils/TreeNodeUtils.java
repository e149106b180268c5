// Stand-in for the host's TreeNodeUtils.
package com.lorbenex.app.reuse.fr.tree.xml.utils;

public class TreeNodeUtils {
}
