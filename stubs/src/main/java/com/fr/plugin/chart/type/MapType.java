// Stand-in for the host's map chart kinds.
package com.fr.plugin.chart.type;

public enum MapType {
    CUSTOM
}
