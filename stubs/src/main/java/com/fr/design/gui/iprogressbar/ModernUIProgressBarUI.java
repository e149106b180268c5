// Stand-in for the host's progress bar look.
package com.fr.design.gui.iprogressbar;

import javax.swing.plaf.basic.BasicProgressBarUI;

public class ModernUIProgressBarUI extends BasicProgressBarUI {
}
