// Stand-in for the host's designer button.
package com.fr.design.gui.ibutton;

import javax.swing.JButton;

public class UIButton extends JButton {

    public UIButton() {
    }

    public UIButton(String text) {
        super(text);
    }
}
