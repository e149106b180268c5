// Stand-in for the host's plot of the newer chart types.
package com.fr.plugin.chart.attr.plot;

import com.fr.chart.chartattr.Plot;

public class VanChartPlot extends Plot {
}
