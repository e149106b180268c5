/*
 * Opens the reuse export dialog over the designer frame for a call coming from browser script,
 * passing along the script's data and its resolve and reject callbacks.
 */
package com.talmeria.plugin.app.reuse.center.duplicate;

import com.fr.design.mainframe.DesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportPane;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportShowDialog;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject;
import com.teamdev.jxbrowser.js.JsFunction;

public class ReuseAppJSCallJavaBridgeHelper {

    /**
     * The data and callbacks go to the pane inside a ReuseCenterJsObject. The dialog is registered
     * as both the export dialog and the current dialog before setVisible, so ReuseDesignerContext
     * can find it while it is shown.
     */
    public static void showAppContent(String data, JsFunction resolve, JsFunction reject) {
        ReuseExportPane reuseExportPane = new ReuseExportPane(new ReuseCenterJsObject(data, resolve, reject));
        ReuseExportShowDialog showDialog = new ReuseExportShowDialog(DesignerContext.getDesignerFrame(), reuseExportPane);
        ReuseDesignerContext.setExportShowDialog(showDialog);
        ReuseDesignerContext.setCurrentDialog(showDialog);
        showDialog.setVisible(true);
    }
}
