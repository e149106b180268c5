// Stand-in for the host's designer action: a Swing action that is also a menu and toolbar entry.
package com.fr.design.actions;

import com.fr.base.svg.IconUtils;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.imenu.UIMenuItem;
import com.fr.design.menu.ShortCut;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public abstract class UpdateAction extends AbstractAction implements ShortCut {

    public void setName(String name) {
        putValue(NAME, name);
    }

    public void setSmallIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }

    public void setSmallIcon(String path) {
        setSmallIcon(IconUtils.readIcon(path));
    }

    public UIMenuItem createMenuItem() {
        return new UIMenuItem(this);
    }

    public void intoJPopupMenu(JPopupMenu menu, int index) {
        UIMenuItem item = createMenuItem();
        if (index < 0 || index > menu.getComponentCount()) {
            menu.add(item);
        } else {
            menu.insert(item, index);
        }
    }

    public void intoJToolBar(JToolBar toolBar) {
        UIButton button = new UIButton();
        button.setAction(this);
        button.setHideActionText(true);
        toolBar.add(button);
    }
}
