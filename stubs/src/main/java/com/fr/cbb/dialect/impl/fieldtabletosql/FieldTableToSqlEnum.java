// Stand-in for the host's ways of quoting column and table names.
package com.fr.cbb.dialect.impl.fieldtabletosql;

public enum FieldTableToSqlEnum {
    COLUMN_2_SQL_WITH_DOUBLE_QUOTE_EXECUTOR("\"");

    private final String quote;

    FieldTableToSqlEnum(String quote) {
        this.quote = quote;
    }

    public String transformColumnOrTable(String name) {
        return quote + name.replace(quote, quote + quote) + quote;
    }
}
