/*
 * A modal confirmation dialog with a message and button labels that the caller supplies. The
 * static showDialog overloads build the dialog, make it visible and return it. Because it is
 * modal, the caller can read isConfirm once showDialog returns. confirm becomes true only through
 * the OK button. Cancel just disposes, and the window close button is disabled, so the user has to
 * pick one of the two buttons.
 */
package com.talmeria.plugin.app.reuse.ui.api.rightclick.dialog;

import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.itextarea.UITextArea;
import com.fr.design.i18n.Toolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SecondConfirmDialog extends JDialog {

    private String okButtonText;
    private String cancelButtonText;
    private boolean confirm = false;

    public SecondConfirmDialog(Window parent, String message, String okButtonText, String cancelButtonText) {
        // The four-argument form falls back to the localized default confirm-tip title.
        this(parent, message, Toolkit.i18nText("Fine-Plugin_Reuse_Confirm_Tip_Title"), okButtonText, cancelButtonText);
    }

    public SecondConfirmDialog(Window parent, String message, String title, String okButtonText, String cancelButtonText) {
        super(parent);
        // The title-bar close does nothing, so closing always goes through one of the buttons.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setModal(true);
        // The labels are stored before initComponents, because it builds the buttons from these
        // fields.
        this.okButtonText = okButtonText;
        this.cancelButtonText = cancelButtonText;
        initComponents(message, title);
    }

    private void initComponents(String message, String title) {
        setSize(400, 240);
        setTitle(title);
        // Centers over the owner. For a null owner, Window.setLocationRelativeTo centers the
        // dialog on the screen.
        setLocationRelativeTo(getOwner());
        setResizable(false);

        // 主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // 消息区域
        UITextArea messageArea = new UITextArea(message);
        messageArea.setEditable(false);
        // Long messages wrap inside the fixed 400x240 window, and the scroll pane adds a vertical
        // bar only when the text overflows.
        messageArea.setLineWrap(true);
        JScrollPane scrollPane = new JScrollPane(messageArea);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // 按钮区域
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        UIButton okButton = new UIButton(okButtonText);
        UIButton cancelButton = new UIButton(cancelButtonText);

        // 添加按钮事件
        okButton.addActionListener(e -> {
            // 用户点击确定按钮
            confirm = true;
            dispose();
        });

        cancelButton.addActionListener(e -> {
            // 用户点击取消按钮
            dispose();
        });

        // 添加组件到主面板
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBackground(Color.WHITE);
        mainPanel.setBackground(Color.WHITE);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        // 设置内容面板
        setContentPane(mainPanel);
    }

    public static SecondConfirmDialog showDialog(Window parent, String message) {
        // Uses the localized Confirm and Cancel labels and the default title.
        return showDialog(parent, message, Toolkit.i18nText("Fine-Design_Basic_Confirm"), Toolkit.i18nText("Fine-Design_Basic_Cancel"));
    }

    public static SecondConfirmDialog showDialog(Window parent, String message, String okButtonTip, String cancelButtonTip) {
        SecondConfirmDialog dialog = new SecondConfirmDialog(parent, message, okButtonTip, cancelButtonTip);
        // Blocks here until the dialog is disposed, because the constructor made it modal.
        dialog.setVisible(true);
        return dialog;
    }

    public static SecondConfirmDialog showDialog(Window parent, String message, String title, String okButtonTip, String cancelButtonTip) {
        SecondConfirmDialog dialog = new SecondConfirmDialog(parent, message, title, okButtonTip, cancelButtonTip);
        dialog.setVisible(true);
        return dialog;
    }

    public boolean isConfirm() {
        return confirm;
    }
}
