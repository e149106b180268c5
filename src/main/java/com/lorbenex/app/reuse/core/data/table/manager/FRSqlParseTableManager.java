/*
 * Tells the generic SQL-parse manager how to build FRSqlParsedReuseTable instances, fixing its
 * type parameters to the concrete prepare and parsed table types.
 */
package com.lorbenex.app.reuse.core.data.table.manager;

import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.table.FRSqlParsedReuseTable;
import com.lorbenex.app.reuse.core.data.table.SqlParsePrepareTable;

public class FRSqlParseTableManager extends SqlParseTableManager<SqlParsePrepareTable, FRSqlParsedReuseTable> {
    /**
     * Copies every coordinate from the given DB table; the prepare table argument does not affect
     * the result.
     */
    @Override
    protected FRSqlParsedReuseTable buildParsedReuseTable(DBReuseTable dbReuseTable, SqlParsePrepareTable prepareTable) {
        return new FRSqlParsedReuseTable(dbReuseTable.getConnection(), dbReuseTable.getDatabaseName(), dbReuseTable.getSchemaName(), dbReuseTable.getTableName(), dbReuseTable.getDatabaseType());
    }

    /**
     * Keeps the prepare table's connection, database and type, but takes schema and table name
     * from the arguments.
     */
    @Override
    protected FRSqlParsedReuseTable buildParsedReuseTable(SqlParsePrepareTable prepareTable, String schemaName, String tableName) {
        return new FRSqlParsedReuseTable(prepareTable.getConnection(), prepareTable.getDatabaseName(), schemaName, tableName, prepareTable.getDatabaseType());
    }
}
