// Stand-in for the host's edit lock helpers: this designer holds a lock until it releases it.
package com.fr.design.editlock;

import com.fr.report.LockItem;

import java.awt.Component;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class EditLockUtils {

    public static final Icon CONNECTION_LOCKED_ICON = UIManager.getIcon("OptionPane.warningIcon");
    public static final Icon TOOLTIPS_ICON = UIManager.getIcon("OptionPane.informationIcon");
    public static final String CONNECTION_LOCKED_TOOLTIPS = "The data connections are being edited by another designer";

    private static final Set<LockItem> HELD = ConcurrentHashMap.newKeySet();

    public static boolean lock(LockItem item) {
        return item != LockItem.CONNECTION || !ConnectionLockChangeChecker.getInstance().isLocked() && HELD.add(item);
    }

    public static void unlock(LockItem item) {
        HELD.remove(item);
    }

    public static void showLockMessage(Component parent) {
        JOptionPane.showMessageDialog(parent, CONNECTION_LOCKED_TOOLTIPS, "", JOptionPane.WARNING_MESSAGE, CONNECTION_LOCKED_ICON);
    }
}
