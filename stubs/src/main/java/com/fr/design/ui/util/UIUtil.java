// Stand-in for the host's event thread helper.
package com.fr.design.ui.util;

import javax.swing.SwingUtilities;

public class UIUtil {

    public static void invokeLaterIfNeeded(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
