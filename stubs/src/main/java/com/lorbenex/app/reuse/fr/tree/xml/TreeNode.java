// Stand-in for the host's TreeNode.
package com.lorbenex.app.reuse.fr.tree.xml;

public class TreeNode {
}
