/*
 * Each constant carries a zero-based argument position, kept in argumentIndex; all are 0 except
 * MAP, whose position is 1.
 */
package com.lorbenex.consanguinity.fr.report.search.type;

public enum TableDataFormulaType {
    COLCOUNT(0),
    COLNAME(0),
    MAP(1),
    ROWCOUNT(0),
    TABLEDATAFIELDS(0),
    VALUE(0),
    ;

    TableDataFormulaType(int argumentIndex) {
        this.argumentIndex = argumentIndex;
    }

    private int argumentIndex;

    public int getArgumentIndex() {
        return argumentIndex;
    }
}
