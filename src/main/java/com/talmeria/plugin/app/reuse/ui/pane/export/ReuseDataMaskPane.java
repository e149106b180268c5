/*
 * Embeds a browser that opens the data-mask page and binds a ReuseDataMaskBridge on the page's
 * window. The bridge is built from the page's JS object together with the export id and data
 * passed in.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.design.dialog.BasicPane;
import com.fr.design.jxbrowser.JxUIPane;
import com.talmeria.plugin.app.reuse.ui.pane.export.bridge.ReuseDataMaskBridge;

import java.awt.BorderLayout;

public class ReuseDataMaskPane extends BasicPane {
    private final JxUIPane<Object> jxUIPane;

    @Override
    protected String title4PopupWindow() {
        return "DataMask";
    }

    public ReuseDataMaskPane(String exportId, String data) {
        this.setLayout(new BorderLayout());
        String dataMaskPath = ReuseDesignerExportUtils.getDataMaskPath();
        // The bridge is exposed under the name "ReuseHelper", the same name the export page gets
        // in ReuseExportPane.
        jxUIPane = new JxUIPane.Builder().bindWindow("ReuseHelper",
                (jsObjectInner) -> new ReuseDataMaskBridge(jsObjectInner, exportId, data)).build();
        // Navigation starts only after the pane is built with the binding, so the bridge can be
        // attached on window for the page.
        jxUIPane.redirect(dataMaskPath);
        this.add(jxUIPane, BorderLayout.CENTER);
    }
}
