// Stand-in for the host's JSONWidgetHelper.
package com.fr.plugin.wysiwyg.component.helper;

public class JSONWidgetHelper {
}
