/*
 * Binds the generic SQL-parse prepare table to DBTableData, supplying its query parameters and the
 * database tables derived from it.
 */
package com.lorbenex.app.reuse.core.data.table;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;
import com.lorbenex.app.reuse.utils.ReuseDBUtils;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.stable.ParameterProvider;

import java.util.List;

public class SqlParsePrepareTable extends com.lorbenex.app.reuse.core.data.table.parse.SqlParsePrepareTable<DBTableData> {
    public SqlParsePrepareTable(JDBCDatabaseConnection connection, DBTableData table, String databaseName, String schemaName, DatabaseType databaseType, String query) {
        super(connection, table, databaseName, schemaName, databaseType, query);
    }

    /**
     * Parameters come straight from the table data's own parameter array, not from the query text.
     */
    @Override
    public ParameterProvider[] generateParameters(DBTableData table) {
        return table.getParameters();
    }

    /**
     * Resolves tables from the DBTableData returned by getTable, leaving the lookup to
     * ReuseDBUtils.
     */
    public List<DBReuseTable> getDBReuseTablesFromTableData() {
        return ReuseDBUtils.getDBReuseTablesFromTableData(this.getTable());
    }
}
