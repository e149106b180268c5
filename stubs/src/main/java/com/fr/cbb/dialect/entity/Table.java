// Stand-in for the host's dialect table.
package com.fr.cbb.dialect.entity;

public class Table {

    private final String schema;
    private final String name;

    public Table(String schema, String name) {
        this.schema = schema;
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }
}
