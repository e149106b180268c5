// Stand-in for the host's ModernUIProgressBarUI.
package com.fr.design.gui.iprogressbar;

public class ModernUIProgressBarUI {
}
