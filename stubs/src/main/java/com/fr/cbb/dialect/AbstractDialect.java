// Stand-in for the host's SQL dialect base.
package com.fr.cbb.dialect;

import com.fr.cbb.dialect.entity.Column;
import com.fr.cbb.dialect.entity.Table;

import java.util.List;
import java.util.stream.Collectors;

public abstract class AbstractDialect {

    protected final Object columnDialect;

    protected AbstractDialect(Object columnDialect) {
        this.columnDialect = columnDialect;
    }

    protected abstract String transformColumnOrTable(String name);

    public String transformColumn(String name) {
        return transformColumnOrTable(name);
    }

    public String transformTable(Table table) {
        String name = transformColumnOrTable(table.getName());
        return table.getSchema() == null || table.getSchema().isEmpty() ? name : transformColumnOrTable(table.getSchema()) + "." + name;
    }

    public String getValueHolder(Column column) {
        return "?";
    }

    public String createInsert(Table table, List<Column> columns) {
        return "INSERT INTO " + transformTable(table) + " (" + columns.stream().map(c -> transformColumn(c.getName())).collect(Collectors.joining(","))
                + ") VALUES(" + columns.stream().map(this::getValueHolder).collect(Collectors.joining(",")) + ")";
    }

    public String getColumnType(int jdbcType, int precision, int scale) throws Exception {
        return (String) columnDialect.getClass().getMethod("getColumnType", int.class, int.class, int.class).invoke(columnDialect, jdbcType, precision, scale);
    }
}
