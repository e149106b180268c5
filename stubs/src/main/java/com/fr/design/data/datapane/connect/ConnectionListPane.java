// Stand-in for the host's data connection manager dialog: lists the configured connections and releases the edit lock on close.
package com.fr.design.data.datapane.connect;

import com.fr.design.editlock.EditLockUtils;
import com.fr.file.ConnectionConfig;
import com.fr.report.LockItem;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ConnectionListPane {

    public static void showDialog(Window parent) {
        JDialog dialog = new JDialog(parent, "Data Connections", Dialog.ModalityType.APPLICATION_MODAL);
        dialog.add(new JScrollPane(new JList<>(new Vector<>(ConnectionConfig.getInstance().getConnections().keySet()))));
        dialog.setSize(400, 300);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        EditLockUtils.unlock(LockItem.CONNECTION);
    }
}
