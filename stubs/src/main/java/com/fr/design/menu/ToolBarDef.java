// Stand-in for the host's toolbar definition.
package com.fr.design.menu;

import com.fr.design.gui.itoolbar.UIToolbar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolBar;

public class ToolBarDef {

    private final List<ShortCut> shortCuts = new ArrayList<>();

    public static UIToolbar createJToolBar() {
        UIToolbar toolBar = new UIToolbar();
        toolBar.setFloatable(false);
        return toolBar;
    }

    public void addShortCut(ShortCut... shortCuts) {
        for (ShortCut shortCut : shortCuts) {
            this.shortCuts.add(shortCut);
        }
    }

    public void updateToolBar(JToolBar toolBar) {
        toolBar.removeAll();
        for (ShortCut shortCut : shortCuts) {
            shortCut.intoJToolBar(toolBar);
        }
        toolBar.validate();
        toolBar.repaint();
    }
}
