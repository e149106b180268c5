// Stand-in for the host's VanBoxTableDefinition.
package com.fr.plugin.chart.box.data;

public class VanBoxTableDefinition {
}
