// Stand-in for the host's UILockButton.
package com.fr.design.gui.ibutton;

public class UILockButton {
}
