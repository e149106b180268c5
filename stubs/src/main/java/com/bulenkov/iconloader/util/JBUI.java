// Stand-in for the icon library's UI scale: screen resolution over 96 dpi, never below 1.
package com.bulenkov.iconloader.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public class JBUI {

    private static final float SCALE = GraphicsEnvironment.isHeadless() ? 1f
            : Math.max(1f, Toolkit.getDefaultToolkit().getScreenResolution() / 96f);

    public static float scale(float f) {
        return f * SCALE;
    }
}
