// Stand-in for the host's SQL dialect base.
package com.fr.cbb.dialect;

import com.fr.cbb.dialect.entity.Column;

public abstract class AbstractDialect {

    protected final Object columnDialect;

    protected AbstractDialect(Object columnDialect) {
        this.columnDialect = columnDialect;
    }

    protected abstract String transformColumnOrTable(String name);

    public String transformColumn(String name) {
        return transformColumnOrTable(name);
    }

    public String getValueHolder(Column column) {
        return "?";
    }
}
