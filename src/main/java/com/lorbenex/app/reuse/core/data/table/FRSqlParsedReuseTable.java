/*
 * A parsed reuse table type with no behavior of its own: both constructors pass every argument
 * unchanged to DBSqlParsedReuseTable.
 */
package com.lorbenex.app.reuse.core.data.table;

import com.lorbenex.app.reuse.core.data.table.parse.DBSqlParsedReuseTable;
import com.lorbenex.app.reuse.core.data.utils.DatabaseType;
import com.fr.cbb.dialect.datasource.prop.ConnectionProperties;
import com.fr.data.impl.JDBCDatabaseConnection;

public class FRSqlParsedReuseTable extends DBSqlParsedReuseTable {
    public FRSqlParsedReuseTable(ConnectionProperties connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        super(connection, databaseName, schemaName, tableName, databaseType);
    }

    /**
     * Overload for callers holding a JDBCDatabaseConnection instead of ConnectionProperties; the
     * argument's static type picks which one runs.
     */
    public FRSqlParsedReuseTable(JDBCDatabaseConnection connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        super(connection, databaseName, schemaName, tableName, databaseType);
    }
}
