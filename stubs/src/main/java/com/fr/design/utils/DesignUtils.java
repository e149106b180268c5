// Stand-in for the host's designer helpers.
package com.fr.design.utils;

import com.fr.general.FRFont;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public class DesignUtils {

    public static FRFont getDefaultGUIFont() {
        Font font = UIManager.getFont("Label.font");
        if (font == null) {
            font = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        return new FRFont(font.getName(), font.getStyle(), font.getSize2D(), Color.BLACK);
    }
}
