// Stand-in for the lineage library's search for formulas and the names their calls take.
package com.lorbenex.consanguinity.fr.report.search.executor;

import com.fr.base.Formula;
import com.fr.invoke.Reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormulaSearchExecutorFactory {

    private static final String SEARCH = "com.lorbenex.consanguinity.fr.report.search.";

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> search(Object target, Enum<?> type) {
        Map<Enum<?>, List<Class<?>>> executors = new HashMap<>();
        executors.put(Enum.valueOf((Class) type.getDeclaringClass(), "FORMULA"), Collections.singletonList(FormulaExecutor.class));
        SearchExecutor<Object, String> executor = Reflect.on(SEARCH + "utils.SearchExecutorUtils", type.getDeclaringClass().getClassLoader())
                .call("getExecutor", executors, type).get();
        return executor.search(target);
    }

    public static List<String> fetchArguments(Object target, Enum<?> type, String functionTypes) {
        List<String> result = new ArrayList<>();
        ClassLoader loader = type.getDeclaringClass().getClassLoader();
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

    public static class FormulaExecutor implements SearchExecutor<Object, String> {

        @Override
        public List<String> search(Object target) {
            List<String> formulas = new ArrayList<>();
            if (target instanceof Formula) {
                formulas.add(((Formula) target).getContent());
            } else if (target instanceof String) {
                formulas.add((String) target);
            }
            return formulas;
        }
    }
}
