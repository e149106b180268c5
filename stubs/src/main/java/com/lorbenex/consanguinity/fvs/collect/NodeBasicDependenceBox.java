// Stand-in for the lineage library's merge of one node's dependences into lineage records.
package com.lorbenex.consanguinity.fvs.collect;

import com.fr.invoke.Reflect;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fr.report.search.executor.ConnectionSearchExecutorFactory;
import com.lorbenex.consanguinity.fr.report.search.executor.FormulaSearchExecutorFactory;
import com.lorbenex.consanguinity.fvs.bean.context.TemplateConsanguinityContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NodeBasicDependenceBox {

    private static final String TABLE_FUNCTIONS = "TableDataFormulaType";
    private static final String RESOURCE_TYPE = "com.lorbenex.consanguinity.fr.report.search.type.ResourceType";

    private final Set<String> formulas = new LinkedHashSet<>();
    private final Set<String> tableNames = new LinkedHashSet<>();
    private final Set<String> connectionNames = new LinkedHashSet<>();

    public void mergeCollector(BasicDependenceCollector collector) {
        formulas.addAll(collector.getDependentFormulas());
        tableNames.addAll(collector.getDependentTableNames());
        connectionNames.addAll(collector.getDependentConnectionNames());
    }

    public List<Consanguinity> buildConsanguinityList(String nodeType, String nodeID, String nodeName, TemplateConsanguinityContext context) {
        Set<String> tables = new LinkedHashSet<>(tableNames);
        Set<String> connections = new LinkedHashSet<>(connectionNames);
        Enum<?> formulaType = Reflect.on(RESOURCE_TYPE, context.getConsanguinityMapping().getClass().getClassLoader()).call("valueOf", "FORMULA").get();
        for (String formula : formulas) {
            tables.addAll(FormulaSearchExecutorFactory.fetchArguments(formula, formulaType, TABLE_FUNCTIONS));
            connections.addAll(FormulaSearchExecutorFactory.fetchArguments(formula, formulaType, ConnectionSearchExecutorFactory.FUNCTIONS));
        }
        List<Consanguinity> result = new ArrayList<>();
        for (String table : tables) {
            result.add(context.getWheel().buildNewConsanguinity(table, nodeName, nodeID, "tabledata", nodeType));
        }
        for (String connection : connections) {
            result.add(context.getWheel().buildNewConsanguinity(connection, nodeName, nodeID, "connection", nodeType));
        }
        return result;
    }
}
