// Stand-in for the host's BaseChartCollection.
package com.fr.base.chart;

public class BaseChartCollection {
}
