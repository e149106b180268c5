/*
 * Supplies the resource-center browser with a new ResourceCenterJSCallJavaBridge on each call, and
 * builds the URL of the page that browser loads.
 */
package com.talmeria.plugin.app.reuse.center.browser;

import com.fr.plugin.app.reuse.extension.impl.BaseResourceCenterBrowserProvider;
import com.fr.plugin.wysiwyg.env.EnvManager;
import com.talmeria.plugin.app.reuse.center.browser.jscalljava.ResourceCenterJSCallJavaBridge;
import com.talmeria.plugin.app.reuse.ui.api.center.AppResourceManagerAction;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;
import com.talmeria.plugin.app.reuse.utils.fvs.DesignerPreviewUtils;

public class ResourceCenterJxBrowser extends BaseResourceCenterBrowserProvider {
    public static final ResourceCenterJxBrowser INSTANCE = new ResourceCenterJxBrowser();

    @Override
    public Object createJSCallJavaBridge() {
        return new ResourceCenterJSCallJavaBridge();
    }

    @Override
    public String htmlPath() {
        String path = EnvManager.getWidgetHtmlPathCheckOpenDebug("/com/fr/plugin/wysiwyg/web/reuse/index.html");
        // For a web path W and a resolved page P this gives
        // W/view/duchamp?op=resource&resource=P&isEdit=true; String.format inserts P without URL
        // encoding.
        String basePath = String.format("%s%s?op=resource&resource=%s&%s=true", DesignerPreviewUtils.getWebBrowserPath(), "/view/duchamp", path, "isEdit");
        //不支持FVS编辑token时，额外拼接资源中心自己的状态token
        return CompatibleHelper.supportFVSEditToken() ? basePath : String.format("%s&%s=%s",
                basePath, "fvsTplStateID", AppResourceManagerAction.getStateServiceId());
    }
}
