// Stand-in for the host's designer toolbar.
package com.fr.design.gui.itoolbar;

import javax.swing.JToolBar;

public class UIToolbar extends JToolBar {
}
