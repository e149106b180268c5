// Stand-in for the host's designer main window: File and Server menus built from the mounted MenuHandlers.
package com.fr.design.mainframe;

import com.fr.design.ExtraDesignClassManager;
import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.menu.SeparatorDef;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

public class DesignerFrame extends JFrame {

    public DesignerFrame(String title) {
        super(title);
        refresh();
    }

    public void refresh() {
        JMenu file = new JMenu("File");
        JMenu server = new JMenu("Server");
        for (Object o : ExtraDesignClassManager.getInstance().getArray("MenuHandler")) {
            if (!(o instanceof AbstractMenuHandler)) {
                continue;
            }
            AbstractMenuHandler handler = (AbstractMenuHandler) o;
            JPopupMenu menu = ("server".equals(handler.category()) ? server : file).getPopupMenu();
            int size = menu.getComponentCount();
            int index = handler.insertPosition(size);
            if (index < 0 || index > size) {
                index = size;
            }
            if (handler.insertSeparatorAfter()) {
                SeparatorDef.DEFAULT.intoJPopupMenu(menu, index);
            }
            handler.shortcut().intoJPopupMenu(menu, index);
            if (handler.insertSeparatorBefore()) {
                SeparatorDef.DEFAULT.intoJPopupMenu(menu, index);
            }
        }
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(server);
        setJMenuBar(bar);
        getRootPane().revalidate();
        getRootPane().repaint();
    }
}
