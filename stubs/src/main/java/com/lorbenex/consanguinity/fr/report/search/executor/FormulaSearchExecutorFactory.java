// Stand-in for the host's FormulaSearchExecutorFactory.
package com.lorbenex.consanguinity.fr.report.search.executor;

public class FormulaSearchExecutorFactory {
}
