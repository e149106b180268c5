// Stand-in for the host's WidgetType.
package com.fr.plugin.wysiwyg.common;

public class WidgetType {
}
