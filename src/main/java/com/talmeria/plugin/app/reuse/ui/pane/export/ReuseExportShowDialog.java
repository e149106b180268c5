package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.design.dialog.UIDialog;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Frame;

/**
 * Non-modal dialog around the export page. Closing it ends the export: its browser is disposed
 * and the export state of ReuseDesignerContext and ReuseExportFrontContext is dropped.
 */
public class ReuseExportShowDialog extends UIDialog {

    private final ReuseExportPane pane;

    public ReuseExportShowDialog(Frame frame, ReuseExportPane pane) {
        super(frame, pane, false);
        this.pane = pane;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(ReuseDesignerExportUtils.uiScale(900, 700));
        GUICoreUtils.centerWindow(this);
    }

    @Override
    public void dispose() {
        super.dispose();
        pane.dispose();
        ReuseDesignerContext.destroyIfClose();
        ReuseExportFrontContext.getInstance().destroy();
    }

    @Override
    public void checkValid() throws Exception {
    }
}
