// Stand-in for the dashboard plug-in's provider of the new-template browser's page-to-Java bridge.
package com.fr.plugin.app.reuse.extension.impl;

public abstract class NewTemplateBrowserProvider {
    public abstract Object createJSCallJavaBridge();
}
