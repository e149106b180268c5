// Stand-in for the host's dialect column.
package com.fr.cbb.dialect.entity;

public class Column {

    private final String name;

    public Column(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
