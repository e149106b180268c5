// Stand-in for the host's menu and toolbar entry.
package com.fr.design.menu;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public interface ShortCut {

    void intoJPopupMenu(JPopupMenu menu, int index);

    void intoJToolBar(JToolBar toolBar);
}
