// Stand-in for the host's ConditionAttr.
package com.fr.chart.chartglyph;

public class ConditionAttr {
}
