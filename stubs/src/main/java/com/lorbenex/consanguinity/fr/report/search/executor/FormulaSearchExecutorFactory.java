// Stand-in for the lineage library's search for formulas and the names their calls take.
package com.lorbenex.consanguinity.fr.report.search.executor;

import com.fr.base.Formula;
import com.fr.base.chart.BaseChartCollection;
import com.fr.log.FineLoggerFactory;
import com.fr.parser.BinaryExpression;
import com.fr.parser.DatasetFunctionCall;
import com.fr.parser.FunctionCall;
import com.fr.parser.StringLiteral;
import com.fr.script.Calculator;
import com.fr.stable.script.Expression;
import com.fr.stable.script.Node;
import com.lorbenex.consanguinity.custom.search.ChartFormulaSearchExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FormulaSearchExecutorFactory {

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

    public static List<String> fetchArguments(Object target, Enum<?> type, Map<String, Integer> functions, boolean sources) {
        List<String> result = new ArrayList<>();
        for (String formula : search(target, type)) {
            try {
                Expression expression = Calculator.createCalculator().parse(formula);
                if (expression != null) {
                    fetch(expression.getConditionalExpression(), functions, sources, result);
                }
            } catch (IllegalArgumentException e) {
                FineLoggerFactory.getLogger().debug(e, e.getMessage());
            }
        }
        return result;
    }

    private static void fetch(Node node, Map<String, Integer> functions, boolean sources, List<String> result) {
        if (node instanceof BinaryExpression) {
            for (Node sub : ((BinaryExpression) node).getNodes()) {
                fetch(sub, functions, sources, result);
            }
        } else if (node instanceof DatasetFunctionCall && sources) {
            result.add(((DatasetFunctionCall) node).getSourceName());
        } else if (node instanceof FunctionCall) {
            Node[] arguments = ((FunctionCall) node).getArguments();
            Integer index = functions.get(((FunctionCall) node).getName().toUpperCase(Locale.ROOT));
            if (index != null && index < arguments.length && arguments[index] instanceof StringLiteral) {
                result.add(String.valueOf(((StringLiteral) arguments[index]).eval(Calculator.createCalculator())));
            }
            for (Node sub : arguments) {
                fetch(sub, functions, sources, result);
            }
        }
    }
}
