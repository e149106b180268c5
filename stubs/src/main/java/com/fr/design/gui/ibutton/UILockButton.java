// Stand-in for the host's button that shows whether its item is edit-locked.
package com.fr.design.gui.ibutton;

import javax.swing.Icon;

public class UILockButton extends UIButton {

    private final Icon lockedIcon;
    private final Icon normalIcon;
    private final String lockedTooltips;
    private final String normalTooltips;

    public UILockButton(Icon lockedIcon, Icon normalIcon, String lockedTooltips, String normalTooltips) {
        this.lockedIcon = lockedIcon;
        this.normalIcon = normalIcon;
        this.lockedTooltips = lockedTooltips;
        this.normalTooltips = normalTooltips;
        lockChange(false);
    }

    public void lockChange(boolean locked) {
        setIcon(locked ? lockedIcon : normalIcon);
        setToolTipText(locked ? lockedTooltips : normalTooltips);
    }
}
