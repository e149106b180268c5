// Stand-in for the host's VanChartPlot.
package com.fr.plugin.chart.attr.plot;

public class VanChartPlot {
}
