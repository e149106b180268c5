// Stand-in for the host's DesignerTemplateInfoVis.
package com.fr.plugin.wysiwyg.focuspoint;

public class DesignerTemplateInfoVis {
}
