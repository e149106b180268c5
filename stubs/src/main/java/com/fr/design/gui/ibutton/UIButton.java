// Stand-in for the host's UIButton.
package com.fr.design.gui.ibutton;

public class UIButton {
}
