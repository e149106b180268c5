// Stand-in for the host's ConditionCollection.
package com.fr.chart.chartglyph;

public class ConditionCollection {
}
