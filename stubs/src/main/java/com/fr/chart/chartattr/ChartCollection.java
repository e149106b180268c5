// Stand-in for the host's ChartCollection.
package com.fr.chart.chartattr;

public class ChartCollection {
}
