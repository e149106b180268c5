// Stand-in for the host's Chart.
package com.fr.chart.chartattr;

public class Chart {
}
