// Stand-in for the host's base pane of designer dialogs.
package com.fr.design.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class BasicPane extends JPanel {

    protected abstract String title4PopupWindow();

    public UIDialog showWindowWithCustomSize(Window window, DialogActionAdapter action, Dimension size) {
        UIDialog dialog = new UIDialog(window, this, true);
        dialog.action = action;
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dialog.applyEnterAction());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            dialog.dispose();
            action.doCancel();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(size);
        dialog.setLocationRelativeTo(window);
        return dialog;
    }
}
