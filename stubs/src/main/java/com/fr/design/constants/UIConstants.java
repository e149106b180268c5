// Stand-in for the host's designer colours.
package com.fr.design.constants;

import java.awt.Color;

public class UIConstants {

    public static final Color NORMAL_BLUE = new Color(0x419BF9);
    public static final Color DISABLED_ICON_COLOR = new Color(0xC8C8C8);
}
