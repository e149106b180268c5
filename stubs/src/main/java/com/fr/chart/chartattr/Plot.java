// Stand-in for the host's Plot.
package com.fr.chart.chartattr;

public class Plot {
}
