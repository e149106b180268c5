/*
 * Menu handler that inserts an AppExportAction into the designer's "file" menu without separators,
 * four entries before the end: with 10 existing entries the position is 6.
 */
package com.talmeria.plugin.app.reuse.ui.api.preview;

import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.menu.ShortCut;
import com.talmeria.plugin.app.reuse.ui.api.export.AppExportAction;

public class ReuseMenuHandler extends AbstractMenuHandler {

    @Override
    public int insertPosition(int allSize) {
        return allSize - 4;
    }

    @Override
    public boolean insertSeparatorBefore() {
        return false;
    }

    @Override
    public boolean insertSeparatorAfter() {
        return false;
    }

    @Override
    public String category() {
        return "file";
    }

    @Override
    public ShortCut shortcut() {
        return new AppExportAction();
    }
}
