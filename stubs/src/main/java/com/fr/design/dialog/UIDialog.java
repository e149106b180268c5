// Stand-in for the host's designer dialog.
package com.fr.design.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class UIDialog extends JDialog {

    DialogActionAdapter action;

    public UIDialog(Frame parent) {
        super(parent);
    }

    public UIDialog(Window parent, BasicPane pane, boolean isModal) {
        super(parent, isModal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        setTitle(pane.title4PopupWindow());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pane, BorderLayout.CENTER);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enter");
        getRootPane().getActionMap().put("enter", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                applyEnterAction();
            }
        });
    }

    protected void applyEnterAction() {
        try {
            checkValid();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            return;
        }
        dispose();
        if (action != null) {
            action.doOk();
        }
    }

    public void checkValid() throws Exception {
    }
}
