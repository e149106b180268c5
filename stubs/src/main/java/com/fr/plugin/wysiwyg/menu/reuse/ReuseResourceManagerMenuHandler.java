// Stand-in for the dashboard plug-in's Server menu entry of its resource centre.
package com.fr.plugin.wysiwyg.menu.reuse;

import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.menu.ShortCut;

public class ReuseResourceManagerMenuHandler extends AbstractMenuHandler {
    @Override
    public int insertPosition(int allSize) {
        return -1;
    }

    @Override
    public boolean insertSeparatorBefore() {
        return true;
    }

    @Override
    public boolean insertSeparatorAfter() {
        return false;
    }

    @Override
    public String category() {
        return "server";
    }

    @Override
    public ShortCut shortcut() {
        return new ReuseResourceManagerAction();
    }
}
