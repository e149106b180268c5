package com.talmeria.plugin.app.reuse.ui.api.rightclick;

/**
 * The plug-in's processor of the template tree's right-click menu, mounted as
 * "TemplateTreeDefineProcessor" in ExtraDesign by DesignerPrepare.
 */
public class AppTemplateTreeDefineProcessor {
}
