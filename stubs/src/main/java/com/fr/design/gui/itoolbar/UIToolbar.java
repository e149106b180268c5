// Stand-in for the host's UIToolbar.
package com.fr.design.gui.itoolbar;

public class UIToolbar {
}
