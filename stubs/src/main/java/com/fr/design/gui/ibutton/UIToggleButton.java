// Stand-in for the host's toggle button: icons[0] when off, icons[1] when on.
package com.fr.design.gui.ibutton;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class UIToggleButton extends JToggleButton {

    public UIToggleButton(Icon[] icons, boolean isBackgroundShow) {
        super(icons[0]);
        setSelectedIcon(icons[1]);
        setContentAreaFilled(isBackgroundShow);
    }
}
