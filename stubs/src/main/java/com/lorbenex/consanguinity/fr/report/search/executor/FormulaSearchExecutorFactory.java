// Stand-in for the lineage library's search for formulas and the names their calls take.
package com.lorbenex.consanguinity.fr.report.search.executor;

import com.fr.base.Formula;
import com.fr.base.chart.BaseChartCollection;
import com.fr.invoke.Reflect;
import com.lorbenex.consanguinity.custom.search.ChartFormulaSearchExecutor;

import java.util.ArrayList;
import java.util.List;

public class FormulaSearchExecutorFactory {

    private static final String SEARCH = "com.lorbenex.consanguinity.fr.report.search.";

    public static List<String> search(Object target, Enum<?> type) {
        List<String> formulas = new ArrayList<>();
        if (target instanceof BaseChartCollection) {
            formulas.addAll(new ChartFormulaSearchExecutor().search((BaseChartCollection) target));
        } else if (target instanceof Formula) {
            formulas.add(((Formula) target).getContent());
        } else if (target instanceof String) {
            formulas.add((String) target);
        }
        return formulas;
    }

    public static List<String> fetchArguments(Object target, Enum<?> type, ClassLoader loader, String functionTypes) {
        List<String> result = new ArrayList<>();
        Reflect formulaUtils = Reflect.on(SEARCH + "utils.FormulaUtils", loader);
        Object[] functions = Reflect.on(SEARCH + "type." + functionTypes, loader).call("values").get();
        for (String formula : search(target, type)) {
            for (Object function : functions) {
                List<String> arguments = formulaUtils.call("fetchArgument", formula, ((Enum<?>) function).name(),
                        Reflect.on(function).call("getArgumentIndex").get()).get();
                result.addAll(arguments);
            }
        }
        return result;
    }
}
