// Stand-in for the host's JDBC connection.
package com.fr.data.impl;

import java.sql.DriverManager;
import java.util.Properties;

public class JDBCDatabaseConnection extends AbstractDatabaseConnection {

    private String driver;
    private String url;
    private String user;
    private String password;
    private String schema;

    public JDBCDatabaseConnection() {
    }

    public JDBCDatabaseConnection(String driver, String url, String user, String password) {
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    public String getURL() {
        return url;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    @Override
    public java.sql.Connection createConnection() throws Exception {
        if (driver != null && !driver.isEmpty()) {
            Class.forName(driver);
        }
        Properties props = new Properties();
        if (user != null) {
            props.setProperty("user", user);
        }
        if (password != null) {
            props.setProperty("password", password);
        }
        java.sql.Connection c = DriverManager.getConnection(url, props);
        if (schema != null && !schema.isEmpty()) {
            c.setSchema(schema);
        }
        return c;
    }
}
