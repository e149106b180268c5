// Stand-in for the host's VanChartDrillMapPlot.
package com.fr.plugin.chart.drillmap;

public class VanChartDrillMapPlot {
}
