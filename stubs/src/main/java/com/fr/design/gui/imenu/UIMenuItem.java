// Stand-in for the host's designer menu item.
package com.fr.design.gui.imenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class UIMenuItem extends JMenuItem {

    public UIMenuItem(Action action) {
        super(action);
    }
}
