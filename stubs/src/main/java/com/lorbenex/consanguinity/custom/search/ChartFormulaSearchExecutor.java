// Stand-in for the lineage library's search for the formulas of a chart collection.
package com.lorbenex.consanguinity.custom.search;

import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.invoke.Reflect;
import com.lorbenex.consanguinity.fr.report.search.executor.FormulaSearchExecutorFactory;
import com.lorbenex.consanguinity.fr.report.search.executor.SearchExecutor;

import java.util.ArrayList;
import java.util.List;

public class ChartFormulaSearchExecutor implements SearchExecutor<BaseChartCollection, String> {

    private static final String SEARCHER = "com.lorbenex.consanguinity.custom.search.ChartCollectionSearcher";

    @Override
    public List<String> search(BaseChartCollection chartCollection) {
        List<String> result = new ArrayList<>();
        FormulaProcessor processor = new FormulaProcessor() {
            @Override
            public void dealWith(Object o) {
                result.addAll(new FormulaSearchExecutorFactory.FormulaExecutor().search(o));
            }

            @Override
            public Type getType() {
                return Type.DEPENDENCE;
            }
        };
        // The web server runs each request with the plug-in's loader as the context loader.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Object visitor = Class.forName(SEARCHER + "$ChartFormulaVisitor", true, loader).newInstance();
            Reflect.on(SEARCHER, loader).call("searchFormula", chartCollection, processor, visitor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
