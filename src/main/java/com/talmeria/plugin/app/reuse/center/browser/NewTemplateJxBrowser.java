/*
 * Supplies the new-template browser with its JS-to-Java bridge: each call builds a new
 * NewTemplateJSCallJavaBridge bound to whichever JDuchamp is current at that moment.
 */
package com.talmeria.plugin.app.reuse.center.browser;

import com.fr.plugin.app.reuse.extension.impl.NewTemplateBrowserProvider;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.talmeria.plugin.app.reuse.center.browser.jscalljava.NewTemplateJSCallJavaBridge;

public class NewTemplateJxBrowser extends NewTemplateBrowserProvider {

    public static final NewTemplateJxBrowser INSTANCE = new NewTemplateJxBrowser();

    @Override
    public Object createJSCallJavaBridge() {
        return new NewTemplateJSCallJavaBridge(DesignerUtils.getCurrentJDuchamp());
    }
}
