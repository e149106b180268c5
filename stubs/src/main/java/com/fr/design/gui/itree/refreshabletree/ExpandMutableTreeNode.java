// Stand-in for the host's tree node.
package com.fr.design.gui.itree.refreshabletree;

import javax.swing.tree.DefaultMutableTreeNode;

public class ExpandMutableTreeNode extends DefaultMutableTreeNode {

    public ExpandMutableTreeNode(Object userObject) {
        super(userObject);
    }
}
