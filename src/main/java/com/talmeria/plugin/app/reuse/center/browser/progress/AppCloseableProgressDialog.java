/*
 * Shows progress as two windows. This undecorated dialog takes the parent frame's size and
 * position and is made half transparent through the platform opacity action. A small child dialog
 * centered on the owner holds a bold title, a tip line, a progress bar with a percent label, and a
 * cancel button. setVisible and dispose act on both windows together, and subclasses change
 * behavior through protected hooks, mainly doClose, which the cancel button calls.
 */
package com.talmeria.plugin.app.reuse.center.browser.progress;

import com.fr.design.dialog.UIDialog;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.iprogressbar.ModernUIProgressBarUI;
import com.fr.design.i18n.Toolkit;
import com.fr.design.os.impl.SupportOSImpl;
import com.fr.design.utils.DesignUtils;
import com.fr.general.FRFont;
import com.fr.stable.os.support.OSBasedAction;
import com.fr.stable.os.support.OSSupportCenter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ColorUIResource;

public class AppCloseableProgressDialog extends UIDialog {

    protected JProgressBar progressBar;

    private JDialog centerDialog;

    protected JLabel text;

    protected JLabel progressLabel;

    protected JPanel progressPanel;

    /**
     * Body font for the tip line at 14 points; the title uses the 18-point bold variant below.
     */
    protected static final FRFont font = DesignUtils.getDefaultGUIFont()
            .applySize(14.0F)
            .applyForeground(new ColorUIResource(333334));

    protected static final FRFont titleFont = DesignUtils.getDefaultGUIFont()
            .applyStyle(Font.BOLD)
            .applySize(18.0F)
            .applyForeground(new ColorUIResource(333334));

    /**
     * Uses the owner as the parent too, so the covering window copies the owner's size and
     * position.
     */
    public AppCloseableProgressDialog(Frame owner) {
        this(owner, owner);
    }

    public AppCloseableProgressDialog(Frame owner, Frame parent) {
        super(owner);
        setUndecorated(true);
        // Size and location are taken once, here, from the parent.
        setSize(parent.getSize());
        setLocation(parent.getLocation());
        // Opacity is set through OSSupportCenter's OPACITY action, which decides whether the
        // action runs, rather than being set directly.
        OSSupportCenter.buildAction(new OSBasedAction() {
            @Override
            public void execute(Object... objects) {
                setOpacity(0.5f);
            }
        }, SupportOSImpl.OPACITY);

        initComponent(owner);
    }

    /**
     * Order matters: the progress panel adds progressBar and progressLabel, so they must exist
     * first, and the center dialog adds progressPanel, so it is built last.
     */
    private void initComponent(Frame owner) {
        initProgressBar();
        initProgressPanel();
        initCenterDialog(owner);
    }

    /**
     * The child dialog is owned by this dialog, fixed at 400 by 158 pixels and centered on the
     * owner frame. It shows title and tip on top, the progress panel in the middle and the cancel
     * button at the bottom right.
     */
    protected void initCenterDialog(Frame owner) {
        centerDialog = new JDialog(this);
        centerDialog.setSize(new Dimension(400, 158));
        centerDialog.setUndecorated(true);
        centerDialog.setLocationRelativeTo(owner);

        // 布局
        JPanel panel = new JPanel(new BorderLayout());
        JPanel northPanel = new JPanel(new BorderLayout(0, 15));
        northPanel.setBorder(BorderFactory.createMatteBorder(20, 20, 12, 20, Color.WHITE));
        northPanel.setBackground(Color.WHITE);

        // Kept in the text field so updateLoadingText can replace the title later.
        text = new UILabel(Toolkit.i18nText("Fine-Design_Basic_Loading_Project"), SwingConstants.LEFT);
        text.setFont(titleFont);

        UILabel tip = new UILabel();
        tip.setText(Toolkit.i18nText("Fine-Plugin_Reuse_Loading_Tip"));
        tip.setVisible(true);
        tip.setFont(font);

        northPanel.add(text, BorderLayout.NORTH);
        northPanel.add(tip, BorderLayout.CENTER);

        UIButton cancelBtn = new UIButton(Toolkit.i18nText("Fine-Design_Basic_Cancel"));
        cancelBtn.setPreferredSize(new Dimension(50, 28));
        // The button does not hide the window itself; it calls doClose, which a subclass may
        // replace, for example to cancel a download.
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doClose();
            }
        });

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        btnPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 20, 20, Color.WHITE));
        btnPanel.setBackground(Color.WHITE);
        btnPanel.add(cancelBtn);

        panel.add(northPanel, BorderLayout.NORTH);
        panel.add(progressPanel, BorderLayout.CENTER);
        panel.add(btnPanel, BorderLayout.SOUTH);
        centerDialog.getContentPane().add(panel);
    }

    protected void initProgressBar(){
        progressBar = new JProgressBar();
        progressBar.setUI(new ModernUIProgressBarUI());
        progressBar.setBorderPainted(false);
        progressBar.setOpaque(false);
        progressBar.setBorder(null);
        // With a maximum of 100, the value passed to setProgressValue is also the percentage shown
        // in the label.
        progressBar.setMaximum(100);
        progressLabel = new UILabel();
    }

    protected void initProgressPanel(){
        progressPanel = new JPanel();
        progressPanel.setBorder(BorderFactory.createMatteBorder(8, 20, 12, 28, Color.WHITE));
        progressPanel.setBackground(Color.WHITE);
        progressPanel.setLayout(new BorderLayout(8, 0));
        progressPanel.add(progressBar, BorderLayout.CENTER);
        progressPanel.add(progressLabel, BorderLayout.EAST);
        progressPanel.setVisible(true);
    }


    /**
     * Default close hides both windows through setVisible and then disposes them.
     */
    protected void doClose() {
        this.setVisible(false);
        this.dispose();
    }

    protected String closeText() {
        return Toolkit.i18nText("FR-Plugin_Close_Template");

    }

    /**
     * Does nothing here; it is a public hook that subclasses can override.
     */
    public void checkValid() throws Exception {
        // nothing
    }

    @Override
    public void setVisible(boolean b) {
        // Shows or hides the child dialog together with the covering dialog, so the two stay in
        // step.
        centerDialog.setVisible(b);
        super.setVisible(b);
    }

    /**
     * The label shows the raw value with a percent sign: a value of 42 gives 42%, which matches
     * the bar's fill only while the maximum is 100.
     */
    public void setProgressValue(int value){
        progressBar.setValue(value);
        progressLabel.setText(value + "%");
    }

    public void setProgressMaximum(int value){
        progressBar.setMaximum(value);
    }

    public int getProgressMaximum() {
        return progressBar.getMaximum();
    }

    @Override
    public void dispose() {
        // Releases the child dialog along with this one.
        centerDialog.dispose();
        super.dispose();
    }

    public void updateLoadingText(String text){
        this.text.setText(text);
    }

    /**
     * A null font keeps the current title font, which starts as titleFont.
     */
    public void updateLoadingText(String text, FRFont font) {
        if (font != null) {
            this.text.setFont(font);
        }
        this.text.setText(text);
    }
}
