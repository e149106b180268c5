// Stand-in for the host's MapType.
package com.fr.plugin.chart.type;

public class MapType {
}
