// Stand-in for the host's DuchampElementCaseWidget.
package com.fr.plugin.wysiwyg.report;

public class DuchampElementCaseWidget {
}
