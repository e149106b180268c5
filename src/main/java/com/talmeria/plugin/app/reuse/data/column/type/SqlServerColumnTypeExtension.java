package com.talmeria.plugin.app.reuse.data.column.type;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SQL Server column types that the app database (H2) does not know, with the H2 type their data is
 * kept in. Its TIMESTAMP is a row version, not a time.
 */
public class SqlServerColumnTypeExtension {
    public static final SqlServerColumnTypeExtension KEY = new SqlServerColumnTypeExtension();
    private static final Map<String, String> H2_TYPES = new HashMap<>();

    static {
        H2_TYPES.put("DATETIMEOFFSET", "TIMESTAMP WITH TIME ZONE");
        H2_TYPES.put("MONEY", "DECIMAL(19,4)");
        H2_TYPES.put("SMALLMONEY", "DECIMAL(10,4)");
        H2_TYPES.put("UNIQUEIDENTIFIER", "UUID");
        H2_TYPES.put("XML", "CLOB");
        H2_TYPES.put("SQL_VARIANT", "VARCHAR");
        H2_TYPES.put("HIERARCHYID", "VARBINARY");
        H2_TYPES.put("ROWVERSION", "BINARY(8)");
        H2_TYPES.put("TIMESTAMP", "BINARY(8)");
    }

    public DatabaseType getDatabaseType() {
        return DatabaseType.SQL_SERVER;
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
