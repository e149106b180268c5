// Stand-in for the dashboard plug-in's resource-centre action: a dialog with the registered provider's page, else its own.
package com.fr.plugin.wysiwyg.menu.reuse;

import com.fr.base.svg.IconUtils;
import com.fr.design.actions.UpdateAction;
import com.fr.design.dialog.UIDialog;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.BaseResourceCenterBrowserProvider;
import com.fr.plugin.wysiwyg.preview.AbstractBrowserPane;
import com.fr.stable.StringUtils;

import java.awt.event.ActionEvent;

public class ReuseResourceManagerAction extends UpdateAction {
    private static final String NAME = "FR-Plugin_Reuse_Resource_Center";
    private static final String PAGE = "/com/fr/plugin/wysiwyg/web/reuse/index.html";
    private static UIDialog dialog;

    public ReuseResourceManagerAction() {
        setName(Toolkit.i18nText(NAME));
        setSmallIcon(IconUtils.readIcon("/com/fr/plugin/wysiwyg/designer/icon/resource-center.svg"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showDialog("");
    }

    public static UIDialog getDialog() {
        return dialog;
    }

    public static void showDialog(String type) {
        BaseResourceCenterBrowserProvider provider = JxBrowserExtensionManager.getProvider(BaseResourceCenterBrowserProvider.class);
        String page = provider == null ? PAGE : provider.htmlPath();
        AbstractBrowserPane pane = new AbstractBrowserPane() {
            @Override
            protected Object createJSCallJavaBridge() {
                return provider == null ? null : provider.createJSCallJavaBridge();
            }

            @Override
            protected String htmlPath() {
                return StringUtils.isEmpty(type) ? page : page + (page.contains("?") ? "&" : "?") + "resourceType=" + type;
            }

            @Override
            protected void initListener() {
                setCreatePopupCallback();
            }

            @Override
            protected String title4PopupWindow() {
                return Toolkit.i18nText(NAME);
            }
        };
        dialog = new UIDialog(DesignerContext.getDesignerFrame(), pane, false);
        dialog.setSize(1000, 700);
        dialog.setLocationRelativeTo(DesignerContext.getDesignerFrame());
        dialog.setVisible(true);
    }
}
