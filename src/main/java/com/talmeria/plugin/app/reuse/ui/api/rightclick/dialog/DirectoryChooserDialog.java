/*
 * A modal directory picker over the designer frame, with a search pane on top, the shared template
 * directory tree in the middle and confirm and cancel buttons at the bottom. The constructor
 * builds the layout, refreshes the tree and calls setVisible(true). Because the dialog is modal,
 * construction returns only after the dialog closes, and the caller then reads isConfirm and
 * getSelectedFileNode. Confirm runs accessCheck, which resolves a target through
 * getTargetFileNode. Only when that passes does it store the node, set confirm and dispose.
 * dispose also takes the shared search manager out of search mode.
 */
package com.talmeria.plugin.app.reuse.ui.api.rightclick.dialog;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.design.dialog.FineJOptionPane;
import com.fr.design.file.TemplateDirTreePane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.itree.filetree.TemplateDirTree;
import com.fr.design.gui.itree.refreshabletree.ExpandMutableTreeNode;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.manager.search.TemplateDirTreeSearchManager;
import com.fr.design.mainframe.manager.search.searcher.control.pane.TemplateDirTreeSearchPane;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.file.filetree.FileNode;
import com.fr.report.DesignAuthority;
import com.fr.stable.StringUtils;
import com.fr.workspace.WorkContext;
import com.fr.workspace.Workspace;
import com.fr.workspace.server.authority.AuthorityOperator;
import com.fr.workspace.server.authority.decision.DecisionOperator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public class DirectoryChooserDialog extends JDialog {

    private static final String DIR = "dir";
    private TemplateDirTreeSearchPane searchPane;
    private TemplateDirTreePane dirTreePane;
    private UIButton confirmButton;

    /**
     * Set only by a successful confirm, so it stays null after cancel or a window close.
     */
    private FileNode selectedFileNode;

    /**
     * Stays false unless confirm passed accessCheck, so the window close button and Cancel both
     * read as "not confirmed".
     */
    private boolean confirm = false;

    public DirectoryChooserDialog() {
        super(DesignerContext.getDesignerFrame(), true);
        setLayout(new BorderLayout());
        this.searchPane = new TemplateDirTreeSearchPane();
        add(searchPane, BorderLayout.NORTH);

        CardLayout card;
        JPanel cardPane = new JPanel(card = new CardLayout());
        // The tree pane is a process-wide singleton. Adding it here moves it out of any container
        // that held it before, because a Swing component has one parent.
        cardPane.add(TemplateDirTreePane.getInstance(), DIR);
        dirTreePane = TemplateDirTreePane.getInstance();

        card.show(cardPane, DIR);

        add(cardPane, BorderLayout.CENTER);

        cardPane.setBorder(BorderFactory.createEmptyBorder(10, 15, 0, 10));

        // Reloads the shared tree so it shows the current workspace before the user picks.
        dirTreePane.refresh();

        this.confirmButton = new UIButton(Toolkit.i18nText("Fine-Design_Basic_Confirm"));
        confirmButton.setPreferredSize(new Dimension(60, 25));
        confirmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A failed check shows a warning and leaves the dialog open, so the user can pick
                // again.
                if (accessCheck()) {
                    selectedFileNode = getTargetFileNode();
                    confirm = true;
                    dispose();
                }
            }
        });
        confirmButton.setEnabled(true);

        UIButton cancelButton = new UIButton(Toolkit.i18nText("Fine-Design_Basic_Cancel"));
        cancelButton.setPreferredSize(new Dimension(60, 25));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 10, 10));
        bottomPanel.add(confirmButton);
        bottomPanel.add(cancelButton);
        this.add(bottomPanel, BorderLayout.SOUTH);
        setSize(new Dimension(600, 400));
        setTitle(Toolkit.i18nText("Fine-Plugin_Reuse_Dir_Chooser_Title"));
        setResizable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GUICoreUtils.centerWindow(this);
        // The dialog is modal, so this call blocks until dispose and the constructor returns only
        // after the user has finished.
        setVisible(true);
    }


    /**
     * Fails in two cases: something is selected but the tree pane reports no access to it, or no
     * target can be resolved at all. Example: nothing is selected, the workspace is not root and
     * the user has no authority item without a suffix, so getTargetFileNode gives null and the
     * warning appears.
     */
    private boolean accessCheck() {
        boolean selectButNoAccess = getDirTree().getSelectionCount() != 0 && !TemplateDirTreePane.getInstance().selectedAccess();
        if (selectButNoAccess || getTargetFileNode() == null) {
            FineJOptionPane.showMessageDialog(this, Toolkit.i18nText("Fine-Design_Basic_Template_Permission_Denied"), Toolkit.i18nText("Fine-Design_Basic_Alert"), FineJOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    @Nullable
    private FileNode getTargetFileNode() {
        // An explicit selection in the tree always wins over the fallbacks below.
        FileNode fileNode = getDirTree().getSelectedFileNode();
        if (fileNode != null) {
            return fileNode;
        }

        ExpandMutableTreeNode rootTreeNode = (ExpandMutableTreeNode) getDirTree().getModel().getRoot();
        // An empty tree means there is nothing to choose, so the result is null and accessCheck
        // rejects it.
        if (rootTreeNode.getChildCount() == 0) {
            return null;
        }
        Workspace workspace = WorkContext.getCurrent();
        // A root workspace falls back to the tree's root node object.
        if (workspace.isRoot()) {
            return (FileNode) rootTreeNode.getUserObject();
        }
        // Other users fall back to their first authority entry only. From its items, the first
        // path whose ReuseFileUtils.getSuffix is empty is wrapped in a new FileNode. Example: the
        // items "a/x.cpt" and "a/sales" give "a/sales" when only the first has a suffix. No such
        // item, or no authorities, gives null.
        String userId = workspace.get(DecisionOperator.class).getUserIdByName(workspace.getConnection().getUserName());
        DesignAuthority[] authorities = workspace.get(AuthorityOperator.class).getAuthorities(userId);
        if (authorities != null && authorities.length > 0) {
            String dirPath = Arrays.stream(authorities[0].getItems())
                    .map(DesignAuthority.Item::getPath)
                    .filter(path -> StringUtils.isEmpty(ReuseFileUtils.getSuffix(path)))
                    .findFirst().orElse(null);
            return dirPath == null ? null : new FileNode(dirPath, true);
        }
        return null;
    }

    @Override
    public void dispose() {
        // Leaves search mode before closing, so the shared tree is not left in search mode for its
        // other users.
        TemplateDirTreeSearchManager.getInstance().outOfSearchMode();
        super.dispose();
    }

    /**
     * Always goes through the singleton, so it works on the same tree instance that was added to
     * this dialog.
     */
    private TemplateDirTree getDirTree() {
        return TemplateDirTreePane.getInstance().getTemplateDirTree();
    }

    @Nullable
    public FileNode getSelectedFileNode() {
        return selectedFileNode;
    }

    public boolean isConfirm() {
        return confirm;
    }

}
