// Stand-in for the host's TemplateVisitModeUtils.
package com.fr.plugin.wysiwyg;

public class TemplateVisitModeUtils {
}
