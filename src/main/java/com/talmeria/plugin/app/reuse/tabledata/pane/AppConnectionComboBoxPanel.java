/*
 * Shows a combo box of connection names for the app table data pane, with an edit button guarded
 * by the connection edit lock. The name list holds an optional "AppData" pseudo-connection,
 * followed by configured connections the user may access. After filtering, only database
 * connections remain. populate selects a connection's name, or falls back to a preference order.
 * Every nonblank selection is remembered as the designer's recent connection and forwarded to one
 * external listener.
 */
package com.talmeria.plugin.app.reuse.tabledata.pane;

import com.fr.base.svg.IconUtils;
import com.fr.data.impl.AbstractDatabaseConnection;
import com.fr.data.impl.Connection;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.DesignerEnvManager;
import com.fr.design.data.datapane.connect.ConnectionListPane;
import com.fr.design.data.datapane.connect.ItemEditableComboBoxPanel;
import com.fr.design.dialog.FineJOptionPane;
import com.fr.design.editlock.ConnectionLockChangeChecker;
import com.fr.design.editlock.EditLockUtils;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ibutton.UILockButton;
import com.fr.design.i18n.Toolkit;
import com.fr.file.ConnectionConfig;
import com.fr.report.LockItem;
import com.fr.stable.StringUtils;
import com.fr.workspace.WorkContext;
import com.fr.workspace.server.connection.DBConnectAuth;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 数据连接面板
 *
 */
public class AppConnectionComboBoxPanel extends ItemEditableComboBoxPanel {

    private static final long serialVersionUID = 1L;
    private Class<? extends Connection> cls;
    /**
     * Replaced on each items() call. getConnectionSize, getConnection and setRecentConnection
     * therefore reflect the list from the last refresh.
     */
    private List<String> nameList = new ArrayList<String>();
    /**
     * Holds a single external listener; registerItemListener replaces rather than adds.
     */
    private ItemListener itemListener;
    /**
     * When true, "AppData" can be offered and is preferred by setRecentConnection.
     */
    private final boolean isAppData;

    public AppConnectionComboBoxPanel(Class<? extends Connection> cls) {
        this(cls, true);
    }

    public AppConnectionComboBoxPanel(Class<? extends Connection> cls, boolean isAppData) {
        super();

        this.cls = cls;
        this.isAppData = isAppData;

        // The recent connection is saved before forwarding, so a blank selection never overwrites
        // the stored recent name.
        itemComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                String selected = getSelectedItem();
                if (StringUtils.isNotBlank(selected)) {
                    DesignerEnvManager.getEnvManager().setRecentSelectedConnection(selected);
                }
                if (itemListener != null) {
                    itemListener.itemStateChanged(e);
                }
            }
        });

        // Called after cls and isAppData are assigned, so any list built here already sees
        // isAppData.
        refreshItems();
    }

    protected UIButton initEditButton(UIButton editButton, Dimension buttonSize) {
        // A lock button shows the locked icon and tooltips. Registering it with
        // ConnectionLockChangeChecker lets it follow later lock changes.
        editButton = new UILockButton(
                EditLockUtils.CONNECTION_LOCKED_ICON,
                IconUtils.readIcon("/com/fr/design/images/m_web/connection"),
                EditLockUtils.CONNECTION_LOCKED_TOOLTIPS, null);
        editButton.setPreferredSize(buttonSize);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editItems();
            }
        });
        ConnectionLockChangeChecker.getInstance().addEditLockChangeListener((UILockButton) editButton);

        return editButton;
    }

    protected Iterator<String> items() {
        ConnectionConfig mgr = ConnectionConfig.getInstance();
        Iterator<String> nameIt = mgr.getConnections().keySet().iterator();
        Collection<String> noAuthConnections = WorkContext.getCurrent().get(DBConnectAuth.class).getNoAuthConnections();
        nameList = new ArrayList<>();
        // "AppData" is added first, at index 0, so the fallback in setRecentConnection picks it
        // when nothing else is selected.
        if (isAppData && ExampleDBFileUtils.isAppTableDataTemplate()) {
            nameList.add("AppData");
        }
        if (noAuthConnections == null) {
            return nameList.iterator();
        }
        while (nameIt.hasNext()) {
            String conName = nameIt.next();
            // Connections the current user has no access to are skipped before filtering.
            if (noAuthConnections.contains(conName)) {
                continue;
            }
            Connection connection = mgr.getConnection(conName);
            filterConnection(connection, conName, nameList);
        }
        return nameList.iterator();
    }

    /**
     * 对连接进行过滤，仅保留数据库连接
     */
    protected void filterConnection(Connection connection, String conName, List<String> nameList) {
        connection.addConnection(nameList, conName, new Class[]{AbstractDatabaseConnection.class});
    }

    /**
     * Both read the list from the last refresh; getConnection throws IndexOutOfBoundsException for
     * an index outside 0 to size minus 1.
     */
    public int getConnectionSize() {
        return nameList.size();
    }

    public String getConnection(int i) {
        return nameList.get(i);
    }

    /**
     * The connection edit lock must be taken first. If it cannot be taken, a lock message is shown
     * and no dialog opens; the tip for "AppData" releases it again.
     */
    protected void editItems() {
        boolean actionLock = EditLockUtils.lock(LockItem.CONNECTION);
        if (!actionLock) {
            EditLockUtils.showLockMessage(this);
            return;
        }
        // "AppData" is not a configured connection, so a tip is shown instead of the connection
        // list dialog.
        if ("AppData".equals(getSelectedItem())) {
            FineJOptionPane.showMessageDialog(
                    SwingUtilities.getWindowAncestor(this),
                    Toolkit.i18nText("Fine-Plugin_Reuse_TableData_Connection_Edit_Tips"),
                    Toolkit.i18nText("Fine-Design_Basic_Dialog_Prompt"),
                    JOptionPane.INFORMATION_MESSAGE,
                    EditLockUtils.TOOLTIPS_ICON);
            EditLockUtils.unlock(LockItem.CONNECTION);
            return;
        }
        ConnectionListPane.showDialog(SwingUtilities.getWindowAncestor(this));
        // The list is rebuilt after the dialog returns, so added or renamed connections appear.
        refreshItems();
    }

    public void populate(Connection connection) {
        // Editing is allowed only in a root workspace. A later setEnabled(true) enables the button
        // regardless.
        editButton.setEnabled(WorkContext.getCurrent().isRoot());
        if (connection instanceof NameDatabaseConnection) {
            this.setSelectedItem(((NameDatabaseConnection) connection).getName());
        } else {
            setRecentConnection();
        }
    }

    /**
     * 设置最近一次连接
     */
    protected void setRecentConnection() {
        // The preference order is "AppData" when offered, then the saved recent connection if
        // still listed, then the first entry. For example, with the list ["AppData", "mysql"],
        // recent "mysql" and isAppData true, "AppData" is selected.
        if (isAppData && nameList.contains("AppData")) {
            setSelectedItem("AppData");
        } else {
            String recent = DesignerEnvManager.getEnvManager().getRecentSelectedConnection();
            if (StringUtils.isNotBlank(recent) && nameList.contains(recent)) {
                setSelectedItem(recent);
            }
        }

        // This covers a recent name that is no longer listed. An empty list leaves the selection
        // blank.
        if (StringUtils.isBlank(getSelectedItem()) && getConnectionSize() > 0) {
            setSelectedItem(getConnection(0));
        }
    }

    /**
     * Treats both null and the inherited EMPTY placeholder as no selection.
     */
    protected boolean isSelectedItemEmpty() {
        String selectedItem = getSelectedItem();
        return selectedItem == null || StringUtils.equals(selectedItem, EMPTY.toString());
    }

    public void registerItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Covers all three child controls. isEnabled below reports only the combo box.
        itemComboBox.setEnabled(enabled);
        editButton.setEnabled(enabled);
        refreshButton.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return itemComboBox.isEnabled();
    }

}
