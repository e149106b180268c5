// Stand-in for the host's tree of template directories.
package com.fr.design.gui.itree.filetree;

import com.fr.file.filetree.FileNode;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TemplateDirTree extends JTree {

    public TemplateDirTree(TreeModel model) {
        super(model);
    }

    public FileNode getSelectedFileNode() {
        TreePath path = getSelectionPath();
        if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
            return null;
        }
        Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        return node instanceof FileNode ? (FileNode) node : null;
    }
}
