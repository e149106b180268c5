// Stand-in for the host's ChartProvider.
package com.fr.chartx.attr;

public class ChartProvider {
}
