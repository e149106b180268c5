// Stand-in for the host's chart provider.
package com.fr.chartx.attr;

public interface ChartProvider {
}
