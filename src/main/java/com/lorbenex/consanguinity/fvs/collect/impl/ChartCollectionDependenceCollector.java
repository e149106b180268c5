/*
 * Collects a chart collection's dependences into the three inherited result collections: formulas
 * through ChartFormulaSearchExecutor, and data set and connection names through
 * ChartCollectionSearcher. Each search is handed to ChartCollectionSearcher.search with the
 * collection to fill. The private helpers read formulas through dealFormula with a DEPENDENCE-type
 * processor and keep the text of each Formula object.
 */
package com.lorbenex.consanguinity.fvs.collect.impl;

import com.lorbenex.consanguinity.custom.search.ChartCollectionSearcher;
import com.lorbenex.consanguinity.custom.search.ChartFormulaSearchExecutor;
import com.lorbenex.consanguinity.fvs.collect.AbstractBasicDependenceCollector;
import com.fr.base.Formula;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.chartattr.ChartCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析图表依赖 -- 全配置
 */
public class ChartCollectionDependenceCollector extends AbstractBasicDependenceCollector {

    /**
     * 解析内容 chartCollection
     */
    private final ChartCollection chartCollection;

    /**
     * Only stores the chart; nothing is searched until doCollect runs.
     */
    public ChartCollectionDependenceCollector(ChartCollection chartCollection) {
        this.chartCollection = chartCollection;
    }

    @Override
    public void doCollect() {
        // Fills formulas first, then data set names, then connection names, each lambda writing
        // into the collection it receives.
        ChartCollectionSearcher.search(dependentFormulas, e -> e.addAll(new ChartFormulaSearchExecutor().search(chartCollection)));
        ChartCollectionSearcher.search(dependentTableNames, e -> ChartCollectionSearcher.searchDsNames(chartCollection, e));
        ChartCollectionSearcher.search(dependentConnectionNames, e -> ChartCollectionSearcher.searchConnNames(chartCollection, e));
    }

    private List<String> searchByChartCollection(BaseChartCollection chartCollection) {
        List<String> result = new ArrayList<>();
        // Each object passed to dealWith is tested, and only Formula objects add their content
        // text to the result.
        chartCollection.dealFormula(new FormulaProcessor() {
            @Override
            public void dealWith(Object o) {
                String formula = searchByObject(o);
                if (formula != null) {
                    result.add(formula);
                }
            }

            public Type getType() {
                return Type.DEPENDENCE;
            }
        });
        return result;
    }


    /**
     * Returns null for anything that is not a Formula, so the caller can skip it.
     */
    private String searchByObject(Object o) {
        if (o instanceof Formula) {
            Formula formula = ((Formula) o);
            return formula.getContent();
        }
        return null;
    }
}
