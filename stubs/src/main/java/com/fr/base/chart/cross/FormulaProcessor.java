// Stand-in for the host's visitor that receives the formulas a chart holds.
package com.fr.base.chart.cross;

public interface FormulaProcessor {

    void dealWith(Object o);

    Type getType();

    enum Type {
        DEPENDENCE
    }
}
