// Stand-in for the host's TopDefinitionProvider.
package com.fr.base.chart.chartdata;

public class TopDefinitionProvider {
}
