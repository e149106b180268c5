// Stand-in for the reuse engine's query waiting to be parsed into the tables it reads.
package com.lorbenex.app.reuse.core.data.table.parse;

import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.stable.ParameterProvider;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.utils.DatabaseType;

public abstract class SqlParsePrepareTable<T> extends DBReuseTable {

    private final T table;
    private final String query;

    public SqlParsePrepareTable(JDBCDatabaseConnection connection, T table, String databaseName, String schemaName, DatabaseType databaseType, String query) {
        super(connection, databaseName, schemaName, null, databaseType);
        this.table = table;
        this.query = query;
    }

    public T getTable() {
        return table;
    }

    public String getQuery() {
        return query;
    }

    public abstract ParameterProvider[] generateParameters(T table);

    @Override
    public String getId() {
        return super.getId() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
