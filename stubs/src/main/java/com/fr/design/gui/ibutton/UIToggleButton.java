// Stand-in for the host's UIToggleButton.
package com.fr.design.gui.ibutton;

public class UIToggleButton {
}
