// Stand-in for the reuse engine's table found by parsing a query.
package com.lorbenex.app.reuse.core.data.table.parse;

import com.fr.cbb.dialect.datasource.prop.ConnectionProperties;
import com.fr.cbb.dialect.entity.Column;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.utils.DatabaseType;

import java.util.ArrayList;
import java.util.List;

public class DBSqlParsedReuseTable extends DBReuseTable {

    private List<Column> columnList = new ArrayList<>();
    private boolean finished;

    public DBSqlParsedReuseTable(ConnectionProperties connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        super(connection, databaseName, schemaName, tableName, databaseType);
    }

    public DBSqlParsedReuseTable(JDBCDatabaseConnection connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        super(connection, databaseName, schemaName, tableName, databaseType);
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    public void markFinished() {
        finished = true;
    }

    @Override
    public List<Column> getColumnInfo() throws Exception {
        return finished ? columnList : super.getColumnInfo();
    }
}
