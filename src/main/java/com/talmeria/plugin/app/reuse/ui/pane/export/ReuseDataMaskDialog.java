/*
 * An undecorated modal dialog that holds the data-mask browser pane for one export. It is sized
 * from a 900x700 base scaled to the UI and centered on screen.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.design.dialog.UIDialog;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;

public class ReuseDataMaskDialog extends UIDialog {

    /**
     * Computed once when the class loads, using the scale factor ReuseDesignerExportUtils read at
     * its own load.
     */
    private static final Dimension DEFAULT_SHOW = ReuseDesignerExportUtils.uiScale(900, 700);

    public static ReuseDataMaskDialog create(Frame frame, String exportId, String data) {
        return new ReuseDataMaskDialog(frame, exportId, data);
    }

    protected ReuseDataMaskDialog(Frame frame, String exportId, String data) {
        super(frame);
        // No window frame or title bar is drawn, so the page inside supplies all the visible
        // controls.
        setUndecorated(true);
        setModal(true);
        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new BorderLayout());

        ReuseDataMaskPane pane = new ReuseDataMaskPane(exportId, data);
        this.add(pane, BorderLayout.CENTER);
        this.setSize(DEFAULT_SHOW);
        GUICoreUtils.centerWindow(this);
        this.setResizable(false);
    }

    @Override
    public void checkValid() throws Exception {

    }
}
