// Stand-in for the host's separator entry of menus and toolbars.
package com.fr.design.menu;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class SeparatorDef implements ShortCut {

    public static final SeparatorDef DEFAULT = new SeparatorDef();

    public void intoJPopupMenu(JPopupMenu menu, int index) {
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        if (index < 0 || index > menu.getComponentCount()) {
            menu.add(separator);
        } else {
            menu.insert(separator, index);
        }
    }

    public void intoJToolBar(JToolBar toolBar) {
        toolBar.addSeparator();
    }
}
