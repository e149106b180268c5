// Stand-in for the dashboard plug-in's provider of the template editor browser's page-to-Java bridge.
package com.fr.plugin.app.reuse.extension.impl;

public abstract class EditTemplateBrowserProvider {
    public abstract Object createJSCallJavaBridge();
}
