package com.talmeria.plugin.app.reuse.ui.pane.preview;

import com.fr.design.dialog.UIDialog;
import com.fr.design.i18n.Toolkit;
import com.fr.design.jxbrowser.JxUIPane;
import com.fr.design.utils.gui.GUICoreUtils;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerExportUtils;
import com.talmeria.plugin.app.reuse.utils.fvs.DesignerPreviewUtils;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * Non-modal dialog that shows the app page (/app/packaging of ApplicationController) served by
 * the designer's web server.
 */
public class AppPreviewShowDialog extends UIDialog {

    public AppPreviewShowDialog(Frame frame) {
        super(frame);
        setTitle(Toolkit.i18nText("Fine-Plugin_Reuse_Preview"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JxUIPane<Object> jxUIPane = new JxUIPane.Builder().build();
        jxUIPane.redirect(DesignerPreviewUtils.getWebBrowserPath() + "/app/packaging");
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jxUIPane, BorderLayout.CENTER);
        setSize(ReuseDesignerExportUtils.uiScale(900, 700));
        GUICoreUtils.centerWindow(this);
    }

    @Override
    public void checkValid() throws Exception {
    }
}
