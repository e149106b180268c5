// Stand-in for the host's shared pane with the directory tree of the workspace's reportlets folder.
package com.fr.design.file;

import com.fr.design.gui.itree.filetree.TemplateDirTree;
import com.fr.design.gui.itree.refreshabletree.ExpandMutableTreeNode;
import com.fr.design.mainframe.manager.search.TemplateDirTreeSearchManager;
import com.fr.file.filetree.FileNode;
import com.fr.host.HostSettings;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;

public class TemplateDirTreePane extends JPanel {

    private static final String ROOT = "reportlets";
    private static final TemplateDirTreePane INSTANCE = new TemplateDirTreePane();

    private final TemplateDirTree tree = new TemplateDirTree(new DefaultTreeModel(null));

    private TemplateDirTreePane() {
        super(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public static TemplateDirTreePane getInstance() {
        return INSTANCE;
    }

    public TemplateDirTree getTemplateDirTree() {
        return tree;
    }

    public void refresh() {
        ExpandMutableTreeNode root = new ExpandMutableTreeNode(new FileNode(ROOT, true));
        addDirs(root, new File(HostSettings.workspace(), ROOT), ROOT, TemplateDirTreeSearchManager.getInstance().getKeyword());
        ((DefaultTreeModel) tree.getModel()).setRoot(root);
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    private static boolean addDirs(ExpandMutableTreeNode parent, File dir, String envPath, String keyword) {
        File[] children = dir.listFiles(File::isDirectory);
        boolean found = false;
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                String path = envPath + "/" + child.getName();
                ExpandMutableTreeNode node = new ExpandMutableTreeNode(new FileNode(path, true));
                boolean inner = addDirs(node, child, path, keyword);
                if (inner || keyword.isEmpty() || child.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    parent.add(node);
                    found = true;
                }
            }
        }
        return found;
    }

    public boolean selectedAccess() {
        FileNode node = tree.getSelectedFileNode();
        return node != null && new File(HostSettings.workspace(), node.getEnvPath()).canWrite();
    }
}
