// Stand-in for the host's box chart data definition.
package com.fr.plugin.chart.box.data;

import com.fr.chart.chartdata.NormalTableDataDefinition;

public class VanBoxTableDefinition extends NormalTableDataDefinition {

    private VanBoxTableResultDefinition resultDefinition = new VanBoxTableResultDefinition();
    private NormalTableDataDefinition detailedDefinition = new NormalTableDataDefinition();

    public VanBoxTableResultDefinition getResultDefinition() {
        return resultDefinition;
    }

    public NormalTableDataDefinition getDetailedDefinition() {
        return detailedDefinition;
    }
}
