/*
 * Menu handler that places a fresh AppResourceManagerAction in the designer's "server" menu
 * category, preceded by a separator and with none after it, at position -1 as given to the menu
 * framework.
 */
package com.talmeria.plugin.app.reuse.ui.api.center;

import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.menu.ShortCut;

public class AppResourceManagerMenuHandler extends AbstractMenuHandler {

    public AppResourceManagerMenuHandler() {
    }

    public int insertPosition(int allSize) {
        return -1;
    }

    public boolean insertSeparatorBefore() {
        return true;
    }

    public boolean insertSeparatorAfter() {
        return false;
    }

    public String category() {
        return "server";
    }

    public ShortCut shortcut() {
        return new AppResourceManagerAction();
    }
}
