/*
 * Supplies the edit-template browser with its JS-to-Java bridge: each call builds a new
 * EditTemplateJSCallJavaBridge bound to whichever JDuchamp is current at that moment.
 */
package com.talmeria.plugin.app.reuse.center.browser;

import com.fr.plugin.app.reuse.extension.impl.EditTemplateBrowserProvider;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.talmeria.plugin.app.reuse.center.browser.jscalljava.EditTemplateJSCallJavaBridge;

public class EditTemplateJxBrowser extends EditTemplateBrowserProvider {
    public static final EditTemplateJxBrowser INSTANCE = new EditTemplateJxBrowser();

    @Override
    public Object createJSCallJavaBridge() {
        return new EditTemplateJSCallJavaBridge(DesignerUtils.getCurrentJDuchamp());
    }
}
