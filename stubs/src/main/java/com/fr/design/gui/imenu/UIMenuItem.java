// Stand-in for the host's UIMenuItem.
package com.fr.design.gui.imenu;

public class UIMenuItem {
}
