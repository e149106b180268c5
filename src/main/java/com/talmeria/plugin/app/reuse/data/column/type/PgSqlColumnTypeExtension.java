package com.talmeria.plugin.app.reuse.data.column.type;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * PostgreSQL column types that the app database (H2) does not know, with the H2 type their data is
 * kept in.
 */
public class PgSqlColumnTypeExtension {
    public static final PgSqlColumnTypeExtension KEY = new PgSqlColumnTypeExtension();
    private static final Map<String, String> H2_TYPES = new HashMap<>();

    static {
        H2_TYPES.put("SMALLSERIAL", "SMALLINT");
        H2_TYPES.put("SERIAL", "INTEGER");
        H2_TYPES.put("BIGSERIAL", "BIGINT");
        H2_TYPES.put("TIMESTAMPTZ", "TIMESTAMP WITH TIME ZONE");
        H2_TYPES.put("TIMETZ", "TIME WITH TIME ZONE");
        H2_TYPES.put("JSONB", "JSON");
        H2_TYPES.put("MONEY", "DECIMAL(19,2)");
        H2_TYPES.put("CITEXT", "VARCHAR_IGNORECASE");
        H2_TYPES.put("BPCHAR", "CHAR");
        H2_TYPES.put("INTERVAL", "VARCHAR");
        H2_TYPES.put("INET", "VARCHAR");
    }

    public DatabaseType getDatabaseType() {
        return DatabaseType.POSTGRESQL;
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
