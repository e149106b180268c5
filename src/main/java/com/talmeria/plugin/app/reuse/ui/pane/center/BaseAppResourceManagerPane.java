/*
 * A base class for the resource-center browser panes. Page URLs are built from the htmlPath of the
 * shared ResourceCenterJxBrowser, optionally narrowed by a resource type, and the JS bridge comes
 * from that same shared instance.
 */
package com.talmeria.plugin.app.reuse.ui.pane.center;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.wysiwyg.preview.AbstractBrowserPane;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.reuse.center.browser.ResourceCenterJxBrowser;

/**
 * 应用资源盒子
 */
public abstract class BaseAppResourceManagerPane extends AbstractBrowserPane {

    private String path() {
        return ResourceCenterJxBrowser.INSTANCE.htmlPath();
    }

    protected String path(String type) {
        // A null or empty type returns the base path unchanged. Otherwise the type is joined with
        // '&'. Example: base "P" and type "theme" give "P&resourceType=theme".
        return StringUtils.isEmpty(type) ? path() : String.format("%s&resourceType=%s", path(), type);
    }

    @Override
    protected void initListener() {
        // The only listener set up here is the popup-creation callback.
        setCreatePopupCallback();
    }

    @Override
    protected Object createJSCallJavaBridge() {
        return ResourceCenterJxBrowser.INSTANCE.createJSCallJavaBridge();
    }

    protected abstract String htmlPath();

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Reuse_Resource_Center");
    }
}
