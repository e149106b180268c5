package com.talmeria.plugin.app.reuse.data.column.type;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MySQL column types that the app database (H2 in MySQL mode) does not know, with the H2 type their
 * data is kept in.
 */
public class MysqlColumnTypeExtension {
    public static final MysqlColumnTypeExtension KEY = new MysqlColumnTypeExtension();
    private static final Map<String, String> H2_TYPES = new HashMap<>();

    static {
        H2_TYPES.put("SET", "VARCHAR");
    }

    public DatabaseType getDatabaseType() {
        return DatabaseType.MYSQL;
    }

    /**
     * The H2 type for a column type name of this database, matched by the name before any "(".
     * A type H2 accepts as it is comes back unchanged.
     */
    public String toH2Type(String typeName) {
        int bracket = typeName.indexOf('(');
        String name = (bracket < 0 ? typeName : typeName.substring(0, bracket)).trim().toUpperCase(Locale.ROOT);
        return H2_TYPES.getOrDefault(name, typeName);
    }
}
