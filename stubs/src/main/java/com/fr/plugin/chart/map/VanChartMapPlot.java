// Stand-in for the host's VanChartMapPlot.
package com.fr.plugin.chart.map;

public class VanChartMapPlot {
}
