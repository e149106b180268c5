// Stand-in for the host's designer text area.
package com.fr.design.gui.itextarea;

import javax.swing.JTextArea;

public class UITextArea extends JTextArea {

    public UITextArea(String text) {
        super(text);
    }
}
