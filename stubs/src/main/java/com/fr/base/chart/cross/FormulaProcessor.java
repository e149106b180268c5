// Stand-in for the host's FormulaProcessor.
package com.fr.base.chart.cross;

public class FormulaProcessor {
}
