// Stand-in for the host's ExpandMutableTreeNode.
package com.fr.design.gui.itree.refreshabletree;

public class ExpandMutableTreeNode {
}
