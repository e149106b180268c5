// Stand-in for the lineage library's search for the database connections a resource names.
package com.lorbenex.consanguinity.fr.report.search.executor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionSearchExecutorFactory {

    private static final Map<String, Integer> FUNCTIONS = new HashMap<>();

    static {
        for (String name : new String[]{"FIELDS", "RECORDS", "SQL", "TABLES"}) {
            FUNCTIONS.put(name, 0);
        }
    }

    public static List<String> search(Object target, Enum<?> type) {
        return FormulaSearchExecutorFactory.fetchArguments(target, type, FUNCTIONS, false);
    }
}
