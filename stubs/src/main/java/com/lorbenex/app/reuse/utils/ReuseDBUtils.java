// Stand-in for the reuse engine's connection and table helpers.
package com.lorbenex.app.reuse.utils;

import com.fr.base.TableData;
import com.fr.data.impl.Connection;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.data.impl.NameDatabaseConnection;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParser;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParserHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ReuseDBUtils {

    public static Optional<JDBCDatabaseConnection> getJDBCDatabaseConnection(Connection connection) {
        if (connection instanceof JDBCDatabaseConnection) {
            return Optional.of((JDBCDatabaseConnection) connection);
        }
        if (connection instanceof NameDatabaseConnection) {
            return getJDBCDatabaseConnection(((NameDatabaseConnection) connection).createDatabase());
        }
        return Optional.empty();
    }

    public static String getConnectionName(Connection connection) {
        if (connection instanceof NameDatabaseConnection) {
            return ((NameDatabaseConnection) connection).getName();
        }
        if (connection instanceof JDBCDatabaseConnection) {
            return ((JDBCDatabaseConnection) connection).getURL();
        }
        return String.valueOf(connection);
    }

    public static List<DBReuseTable> getDBReuseTablesFromTableData(TableData tableData) {
        ReuseTableParser parser = ReuseTableParserHolder.get();
        return parser == null ? new ArrayList<>() : parser.parse(tableData);
    }
}
