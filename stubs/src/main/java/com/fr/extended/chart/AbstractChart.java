// Stand-in for the host's AbstractChart.
package com.fr.extended.chart;

public class AbstractChart {
}
