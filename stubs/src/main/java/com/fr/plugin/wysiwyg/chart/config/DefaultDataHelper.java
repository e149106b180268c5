// Stand-in for the host's DefaultDataHelper.
package com.fr.plugin.wysiwyg.chart.config;

public class DefaultDataHelper {
}
