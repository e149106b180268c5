// Stand-in for the reuse engine's JDBC URL reader.
package com.lorbenex.app.reuse.core.data.utils;

import java.util.Arrays;
import java.util.List;

public class URLParser {

    public static UrlInfo createUrlInfo(UrlCreateParam param) throws UrlNotSupportException, DriverNotSupportException {
        String url = param.url == null ? "" : param.url.trim();
        DatabaseType type;
        String database;
        if (url.startsWith("jdbc:mysql:")) {
            type = DatabaseType.MYSQL;
            database = afterHostPath(url);
        } else if (url.startsWith("jdbc:postgresql:")) {
            type = DatabaseType.POSTGRESQL;
            database = afterHostPath(url);
        } else if (url.startsWith("jdbc:sqlserver:")) {
            type = DatabaseType.SQL_SERVER;
            database = property(url, "databasename");
        } else if (url.startsWith("jdbc:oracle:")) {
            type = DatabaseType.ORACLE;
            String rest = url.substring(url.indexOf('@') + 1);
            int at = Math.max(rest.lastIndexOf('/'), rest.lastIndexOf(':'));
            database = at < 0 ? rest : rest.substring(at + 1);
        } else if (url.startsWith("jdbc:h2:")) {
            type = DatabaseType.H2;
            String rest = url.substring("jdbc:h2:".length()).split(";")[0];
            database = rest.substring(Math.max(rest.lastIndexOf('/'), rest.lastIndexOf('\\')) + 1);
        } else {
            throw new UrlNotSupportException(url);
        }
        String driver = param.driver == null ? "" : param.driver.trim();
        if (!driver.isEmpty() && !drivers(type).contains(driver)) {
            throw new DriverNotSupportException(driver);
        }
        return new UrlInfo(database, type);
    }

    private static List<String> drivers(DatabaseType type) {
        switch (type) {
            case MYSQL:
                return Arrays.asList("com.mysql.jdbc.Driver", "com.mysql.cj.jdbc.Driver", "org.mariadb.jdbc.Driver");
            case POSTGRESQL:
                return Arrays.asList("org.postgresql.Driver");
            case SQL_SERVER:
                return Arrays.asList("com.microsoft.sqlserver.jdbc.SQLServerDriver");
            case ORACLE:
                return Arrays.asList("oracle.jdbc.driver.OracleDriver", "oracle.jdbc.OracleDriver");
            default:
                return Arrays.asList("org.h2.Driver");
        }
    }

    private static String afterHostPath(String url) {
        int start = url.indexOf("//");
        String rest = start < 0 ? url : url.substring(start + 2);
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String db = rest.substring(slash + 1).split("[?;]")[0];
        return db.isEmpty() ? null : db;
    }

    private static String property(String url, String name) {
        for (String part : url.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public static class UrlCreateParam {

        private final String driver;
        private final String url;

        public UrlCreateParam(String driver, String url) {
            this.driver = driver;
            this.url = url;
        }
    }

    public static class UrlInfo {

        private final String database;
        private final DatabaseType dbType;

        public UrlInfo(String database, DatabaseType dbType) {
            this.database = database;
            this.dbType = dbType;
        }

        public String getDatabase() {
            return database;
        }

        public DatabaseType getDbType() {
            return dbType;
        }
    }

    public static class UrlNotSupportException extends Exception {

        public UrlNotSupportException(String url) {
            super(url);
        }
    }

    public static class DriverNotSupportException extends Exception {

        public DriverNotSupportException(String driver) {
            super(driver);
        }
    }
}
