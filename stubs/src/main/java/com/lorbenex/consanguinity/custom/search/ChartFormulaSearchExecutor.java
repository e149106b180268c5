// Stand-in for the host's ChartFormulaSearchExecutor.
package com.lorbenex.consanguinity.custom.search;

public class ChartFormulaSearchExecutor {
}
