// Stand-in for the host's base chart collection.
package com.fr.base.chart;

import com.fr.base.chart.cross.FormulaProcessor;

import java.util.Set;

public abstract class BaseChartCollection {

    public abstract Set<String> getDataSetNames();

    public abstract void dealFormula(FormulaProcessor formulaProcessor);
}
