// Stand-in for the host's UILabel.
package com.fr.design.gui.ilable;

public class UILabel {
}
