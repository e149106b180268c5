/*
 * Opens a browser pane on the app page of the designer's web server, for the app of the template
 * being edited. The app id comes from that template's app info file in the edit cache, and it is
 * added to the address as a query parameter only when one is found.
 */
package com.talmeria.plugin.app.reuse.ui.pane.preview;

import com.fr.design.dialog.UIDialog;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.i18n.Toolkit;
import com.fr.design.jxbrowser.JxUIPane;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.talmeria.plugin.app.reuse.Constants;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerExportUtils;
import com.talmeria.plugin.app.reuse.utils.fvs.DesignerPreviewUtils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.nio.charset.StandardCharsets;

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
        String appId = currentAppId();
        // For example, app id "x1" gives <base>/app/packaging?appId=x1, and no id gives
        // <base>/app/packaging.
        jxUIPane.redirect(DesignerPreviewUtils.getWebBrowserPath() + "/app/packaging" + (appId.isEmpty() ? "" : "?appId=" + appId));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jxUIPane, BorderLayout.CENTER);
        setSize(ReuseDesignerExportUtils.uiScale(900, 700));
        GUICoreUtils.centerWindow(this);
    }

    /**
     * The "appId" of the current template's app_info.json, or "" when there is none.
     */
    private static String currentAppId() {
        DuchampTemplate template = DesignerUtils.getCurrentEditingDuchampTemplate(HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
        byte[] bytes = template == null ? null : DuchampIO.EDIT_CACHE.readFully(template.getTplPath(), Constants.APP_INFO_FILE_NAME);
        // A template that cannot be resolved, or one with no app info file in the edit cache,
        // gives "".
        return bytes == null ? "" : new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optString("appId");
    }

    @Override
    public void checkValid() throws Exception {
    }
}
