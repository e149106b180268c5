// Stand-in for the host's VanChartCustomPlot.
package com.fr.plugin.chart.custom;

public class VanChartCustomPlot {
}
