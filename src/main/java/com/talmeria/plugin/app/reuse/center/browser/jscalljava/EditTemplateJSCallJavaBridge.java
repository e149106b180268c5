/*
 * Bridge exposed to the edit-template page. It tells the page that app-reuse mode is on, drives
 * the reuse guide, returns the edited template's app_info.json, and opens export, preview and
 * browser windows on request. The guide works in two steps: reuseGuide tells the page whether the
 * logged-in designer user still needs the guide, and completeReuseGuide records the page's
 * focus-point data and marks the guide done. Several methods read the currently edited template
 * from HistoryTemplateListCache, so they act on whichever template is being edited at the moment
 * of the call.
 */
package com.talmeria.plugin.app.reuse.center.browser.jscalljava;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.WestRegionContainerPane;
import com.fr.design.utils.BrowseUtils;
import com.fr.json.JSONObject;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.third.org.apache.commons.lang3.StringUtils;
import com.talmeria.plugin.app.reuse.core.service.bridge.ReuseGuideServiceBridge;
import com.talmeria.plugin.app.reuse.focuspoint.guide.ReuseGuideFocusPointHelper;
import com.talmeria.plugin.app.reuse.guide.bean.ReuseGuideBean;
import com.talmeria.plugin.app.reuse.guide.ui.ReuseGuideWindow;
import com.talmeria.plugin.app.reuse.ui.api.export.AppExportAction;
import com.talmeria.plugin.app.reuse.ui.api.preview.AppPreviewAction;
import com.talmeria.plugin.app.reuse.utils.AppShareUtils;
import com.talmeria.plugin.app.reuse.utils.ReuseUserUtils;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class EditTemplateJSCallJavaBridge extends BaseTemplateJSCallJavaBridge {

    /**
     * The fixed address opened by openMarketOnBrowser.
     */
    public static final String APP_MARKET_URL = "https://app.vendor.example/";

    public EditTemplateJSCallJavaBridge(JDuchamp jDuchamp) {
        super(jDuchamp);
    }

    @JsAccessible
    public boolean isAppReuseMode() {
        return true;
    }

    @JsAccessible
    public String reuseGuide(JsFunction action) {
        // With a JS callback, the guide window is shown and later calls the page back through
        // invoke with no arguments; with null, no window is shown, but the guide flag is still
        // computed.
        if (action != null) {
            ReuseGuideWindow.getInstance().setAction(() -> {
                invoke(action);
            });
            ReuseGuideWindow.getInstance().setVisible(true);
        }
        ReuseGuideBean bean = new ReuseGuideBean();
        DuchampTemplate duchampTemplate = DesignerUtils.getCurrentEditingDuchampTemplate(
                HistoryTemplateListCache.getInstance().getCurrentEditingTemplate()
        );
        // needGuide is set only when the edited template carries the ResourceCenter attribute mark
        // and the guide service reports that the logged-in user needs the guide; otherwise it
        // keeps the bean's default value.
        if (duchampTemplate != null && duchampTemplate.getAttrMark("ResourceCenter") != null &&
                ReuseGuideServiceBridge.getInstance().needGuide(ReuseUserUtils.getDesignerLoginName())) {
            bean.setNeedGuide(true);
        }
        return EmbedJson.encode(bean);
    }

    @JsAccessible
    public String getTemplateAppInfo() {
        DuchampTemplate duchampTemplate = DesignerUtils.getCurrentEditingDuchampTemplate(
                HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
        if (duchampTemplate != null) {
            // Reads app_info.json from the edit cache under the template's path and decodes it as
            // UTF-8; with no template, or with missing or empty bytes, the result is an empty
            // string.
            byte[] bytes = DuchampIO.EDIT_CACHE.readFully(duchampTemplate.getTplPath(), "app_info.json");
            if (bytes != null && bytes.length > 0) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
        }
        return StringUtils.EMPTY;
    }

    @JsAccessible
    public void completeReuseGuide(String data) {
        // For templates that are not app templates, nothing is recorded and the guide is not
        // marked complete.
        if (AppShareUtils.isAppTemplate()) {
            try {
                if (StringUtils.isNotEmpty(data)) {
                    ReuseGuideFocusPointHelper.recordFocusPoint(JSONObject.mapFrom(EmbedJson.decodeValue(data, Map.class)));
                }
            } catch (Exception e) {
                AppReuseLogger.getLogger().error(e, e.getMessage());
            }
            ReuseGuideServiceBridge.getInstance().completeGuide(ReuseUserUtils.getDesignerLoginName());
        }
    }

    @JsAccessible
    public String getDesignerInfo() {
        JSONObject jsonObject = new JSONObject();
        // Gives the page the Y position of the west tool pane, as {"westToolPaneY": y}.
        jsonObject.put("westToolPaneY", WestRegionContainerPane.getInstance().getToolPaneY());
        return EmbedJson.encode(jsonObject);
    }

    /**
     * Offered to app templates by appShareSupportFunctions: opens the export dialog.
     */
    @JsAccessible
    public void appExport() {
        // A new export action is created on each call, while preview reuses a shared instance;
        // both receive a null event.
        new AppExportAction().actionPerformed(null);
    }

    /**
     * Offered to app templates by appShareSupportFunctions: opens the preview dialog.
     */
    @JsAccessible
    public void appPreview() {
        AppPreviewAction.INSTANCE.actionPerformed(null);
    }

    @JsAccessible
    public void openMarketOnBrowser() {
        // Opens the fixed market address in the system browser through BrowseUtils.
        BrowseUtils.browser(APP_MARKET_URL);
    }

    @JsAccessible
    public void browser(String url) {
        BrowseUtils.browser(url);
    }
}
