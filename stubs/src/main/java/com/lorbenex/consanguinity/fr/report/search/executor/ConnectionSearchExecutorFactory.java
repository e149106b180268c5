// Stand-in for the lineage library's search for the database connections a resource names.
package com.lorbenex.consanguinity.fr.report.search.executor;

import java.util.List;

public class ConnectionSearchExecutorFactory {

    public static final String FUNCTIONS = "ConnectionFormulaType";

    public static List<String> search(Object target, Enum<?> type) {
        return FormulaSearchExecutorFactory.fetchArguments(target, type, FUNCTIONS);
    }
}
