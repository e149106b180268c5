/*
 * Static helpers for reuse export: one turns a DBTableData into a SqlParsePrepareTable carrying
 * its connection, database, schema, type and raw query; the other strips quoting from names.
 */
package com.lorbenex.app.reuse.utils;

import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.table.SqlParsePrepareTable;
import com.lorbenex.app.reuse.core.data.utils.SQLParser;
import com.lorbenex.app.reuse.core.data.utils.URLParser;
import com.lorbenex.app.reuse.core.exception.ConnectionDriverException;
import com.lorbenex.app.reuse.core.exception.DatabaseTypeNotSupportException;
import com.fr.base.TableData;
import com.fr.data.impl.Connection;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ReuseUtils {

    /**
     * Returns at most one table; other table data kinds, AppNameDatabaseConnection sources and
     * connections that don't resolve to JDBC all yield an empty list.
     */
    public static List<DBReuseTable> getParsePrepareTablesFromTableData(TableData tableData) {
        List<DBReuseTable> allDBTables = new ArrayList<>();
        if (tableData instanceof DBTableData) {
            DBTableData dbTableData = (DBTableData) tableData;
            Connection database = dbTableData.getDatabase();
            if (database instanceof AppNameDatabaseConnection) {
                return allDBTables;
            }
            Optional<JDBCDatabaseConnection> jdbcDatabaseConnection = ReuseDBUtils.getJDBCDatabaseConnection(database);
            jdbcDatabaseConnection.ifPresent(connection -> {
                String query = dbTableData.getQuery();
                // Each failure becomes a runtime exception naming the connection, which escapes
                // the lambda and the method: an unsupported driver maps to
                // ConnectionDriverException, any other failure to DatabaseTypeNotSupportException.
                try {
                    // Database name and type come from the driver and URL, while the schema is
                    // read from the connection itself.
                    URLParser.UrlInfo urlInfo = URLParser.createUrlInfo(new URLParser.UrlCreateParam(connection.getDriver(), connection.getURL()));
                    allDBTables.add(new SqlParsePrepareTable(connection, dbTableData, urlInfo.getDatabase(), connection.getSchema(), urlInfo.getDbType(), query));
                } catch (URLParser.UrlNotSupportException ex) {
                    throw new DatabaseTypeNotSupportException(ReuseDBUtils.getConnectionName(database));
                } catch (URLParser.DriverNotSupportException ex) {
                    throw new ConnectionDriverException(ReuseDBUtils.getConnectionName(database));
                } catch (Exception ex) {
                    throw new DatabaseTypeNotSupportException(ReuseDBUtils.getConnectionName(database));
                }
            });
        }
        return allDBTables;
    }

    /**
     * Delegates to SQLParser.getNameWithoutQuota with the same input and result.
     */
    public static String getNameWithoutQuota(String s) {
        return SQLParser.getNameWithoutQuota(s);
    }
}
