// Stand-in for the host's chart data definition.
package com.fr.base.chart.chartdata;

import com.fr.base.present.Present;

public interface TopDefinitionProvider {

    Present getCategoryPresent();

    Present getSeriesPresent();
}
