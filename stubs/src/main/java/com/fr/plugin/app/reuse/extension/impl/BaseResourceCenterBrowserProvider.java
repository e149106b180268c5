// Stand-in for the dashboard plug-in's provider of the resource-centre browser: page and page-to-Java bridge.
package com.fr.plugin.app.reuse.extension.impl;

public abstract class BaseResourceCenterBrowserProvider {
    public abstract Object createJSCallJavaBridge();

    public abstract String htmlPath();
}
