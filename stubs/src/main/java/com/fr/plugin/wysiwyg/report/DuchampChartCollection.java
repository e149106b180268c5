// Stand-in for the host's DuchampChartCollection.
package com.fr.plugin.wysiwyg.report;

public class DuchampChartCollection {
}
