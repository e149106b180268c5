// Stand-in for the lineage library's search for the formulas of a chart collection.
package com.lorbenex.consanguinity.custom.search;

import com.fr.base.Formula;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.cross.FormulaProcessor;
import com.lorbenex.consanguinity.fr.report.search.executor.SearchExecutor;

import java.util.ArrayList;
import java.util.List;

public class ChartFormulaSearchExecutor implements SearchExecutor<BaseChartCollection, String> {

    @Override
    public List<String> search(BaseChartCollection chartCollection) {
        List<String> result = new ArrayList<>();
        chartCollection.dealFormula(new FormulaProcessor() {
            @Override
            public void dealWith(Object o) {
                if (o instanceof Formula) {
                    result.add(((Formula) o).getContent());
                }
            }

            @Override
            public Type getType() {
                return Type.DEPENDENCE;
            }
        });
        return result;
    }
}
