// Stand-in for the host's box chart definition of computed results.
package com.fr.plugin.chart.box.data;

import com.fr.chart.chartdata.NormalTableDataDefinition;

public class VanBoxTableResultDefinition extends NormalTableDataDefinition {
}
