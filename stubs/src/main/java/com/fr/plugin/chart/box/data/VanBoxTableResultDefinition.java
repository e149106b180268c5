// Stand-in for the host's VanBoxTableResultDefinition.
package com.fr.plugin.chart.box.data;

public class VanBoxTableResultDefinition {
}
