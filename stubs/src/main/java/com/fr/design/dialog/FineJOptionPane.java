// Stand-in for the host's option pane; the static showMessageDialog calls are JOptionPane's.
package com.fr.design.dialog;

import javax.swing.JOptionPane;

public class FineJOptionPane extends JOptionPane {
}
