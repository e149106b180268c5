// Stand-in for the host's JSONWidget.
package com.fr.plugin.wysiwyg.component;

public class JSONWidget {
}
