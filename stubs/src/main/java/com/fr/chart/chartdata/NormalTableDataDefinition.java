// Stand-in for the host's NormalTableDataDefinition.
package com.fr.chart.chartdata;

public class NormalTableDataDefinition {
}
