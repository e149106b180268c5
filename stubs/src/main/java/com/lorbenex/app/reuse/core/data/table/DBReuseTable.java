// Stand-in for the reuse engine's database table.
package com.lorbenex.app.reuse.core.data.table;

import com.fr.cbb.dialect.datasource.prop.ConnectionProperties;
import com.fr.cbb.dialect.entity.Column;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.lorbenex.app.reuse.core.data.ReuseTable;
import com.lorbenex.app.reuse.core.data.utils.DatabaseType;
import com.lorbenex.app.reuse.core.data.utils.SQLParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DBReuseTable implements ReuseTable {

    private final ConnectionProperties connection;
    private String databaseName;
    private String schemaName;
    private String tableName;
    private final DatabaseType databaseType;

    public DBReuseTable(ConnectionProperties connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        this.connection = connection;
        this.databaseName = databaseName;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.databaseType = databaseType;
    }

    public DBReuseTable(JDBCDatabaseConnection connection, String databaseName, String schemaName, String tableName, DatabaseType databaseType) {
        this(new JDBCConnectionProperties(connection), databaseName, schemaName, tableName, databaseType);
    }

    public ConnectionProperties getConnection() {
        return connection;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public DatabaseType getDatabaseType() {
        return databaseType;
    }

    public String getId() {
        return Stream.of(databaseName, schemaName, tableName).filter(Objects::nonNull).collect(Collectors.joining("."));
    }

    public void fix() {
        databaseName = SQLParser.getNameWithoutQuota(databaseName);
        schemaName = SQLParser.getNameWithoutQuota(schemaName);
        tableName = SQLParser.getNameWithoutQuota(tableName);
    }

    public List<Column> getColumnInfo() throws Exception {
        List<Column> columns = new ArrayList<>();
        if (!(connection instanceof JDBCConnectionProperties)) {
            return columns;
        }
        String catalog = databaseType == DatabaseType.MYSQL || databaseType == DatabaseType.SQL_SERVER ? databaseName : null;
        try (Connection c = createConnection();
             ResultSet rs = c.getMetaData().getColumns(catalog, storedName(c, schemaName), storedName(c, tableName), null)) {
            while (rs.next()) {
                columns.add(new Column(rs.getString("COLUMN_NAME")));
            }
        }
        return columns;
    }

    public Connection createConnection() throws Exception {
        return ((JDBCConnectionProperties) connection).jdbc.createConnection();
    }

    public static String storedName(Connection c, String name) throws Exception {
        return name != null && c.getMetaData().storesUpperCaseIdentifiers() ? name.toUpperCase(Locale.ROOT) : name;
    }

    private static class JDBCConnectionProperties extends ConnectionProperties {

        private final JDBCDatabaseConnection jdbc;

        JDBCConnectionProperties(JDBCDatabaseConnection jdbc) {
            this.jdbc = jdbc;
        }

        @Override
        public String getKey() {
            return jdbc.getDriver() + "|" + jdbc.getURL();
        }
    }
}
