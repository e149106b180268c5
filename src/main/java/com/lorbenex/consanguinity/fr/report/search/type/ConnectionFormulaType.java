/*
 * Each constant carries a zero-based argument position, kept in argumentIndex; every constant here
 * uses 0.
 */
package com.lorbenex.consanguinity.fr.report.search.type;

public enum ConnectionFormulaType {
    FIELDS(0),
    RECORDS(0),
    SQL(0),
    TABLES(0),
   ;

    ConnectionFormulaType(int argumentIndex) {
        this.argumentIndex = argumentIndex;
    }

    private int argumentIndex;

    public int getArgumentIndex() {
        return argumentIndex;
    }
}
