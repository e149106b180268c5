package com.talmeria.plugin.app.reuse.example.core;

import com.fr.data.impl.JDBCDatabaseConnection;
import com.talmeria.plugin.app.reuse.example.ExampleDB;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

/**
 * JDBC connection to an example database. Driver and URL are read from the database on each
 * call, so the database file is only looked up when the connection is used.
 */
public class ExampleDBConnection extends JDBCDatabaseConnection {

    private static final long serialVersionUID = 2206405372184519387L;
    private final transient ExampleDB exampleDB;

    public ExampleDBConnection(ExampleDB exampleDB) {
        this.exampleDB = exampleDB;
    }

    @Override
    public String getDriver() {
        return exampleDB.driver();
    }

    @Override
    public String getURL() {
        return exampleDB.url();
    }

    /**
     * The driver is loaded through this plugin's class loader and asked directly, since
     * DriverManager would not see a driver of another loader.
     */
    @Override
    public Connection createConnection() throws Exception {
        Properties props = new Properties();
        if (exampleDB.properties() != null) {
            props.putAll(exampleDB.properties());
        }
        props.setProperty("user", exampleDB.userName());
        Driver driver = (Driver) Class.forName(exampleDB.driver()).newInstance();
        return driver.connect(exampleDB.url(), props);
    }
}
