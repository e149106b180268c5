// Stand-in for the host's watcher of the data connection edit lock held by another designer.
package com.fr.design.editlock;

import com.fr.design.gui.ibutton.UILockButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionLockChangeChecker {

    private static final ConnectionLockChangeChecker INSTANCE = new ConnectionLockChangeChecker();

    private final List<UILockButton> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean locked;

    public static ConnectionLockChangeChecker getInstance() {
        return INSTANCE;
    }

    public void addEditLockChangeListener(UILockButton listener) {
        listeners.add(listener);
        listener.lockChange(locked);
    }

    public boolean isLocked() {
        return locked;
    }

    public void lockChange(boolean locked) {
        this.locked = locked;
        for (UILockButton listener : listeners) {
            listener.lockChange(locked);
        }
    }
}
