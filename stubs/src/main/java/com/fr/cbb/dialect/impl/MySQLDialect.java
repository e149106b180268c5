// Stand-in for the host's MySQL dialect.
package com.fr.cbb.dialect.impl;

import com.fr.cbb.dialect.AbstractDialect;

public class MySQLDialect extends AbstractDialect {

    public MySQLDialect(Object columnDialect) {
        super(columnDialect);
    }

    @Override
    protected String transformColumnOrTable(String name) {
        return "`" + name.replace("`", "``") + "`";
    }
}
