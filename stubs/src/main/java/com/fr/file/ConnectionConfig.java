// Stand-in for the host's connection configuration.
package com.fr.file;

import com.fr.data.impl.Connection;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.host.HostSettings;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ConnectionConfig {

    private static final ConnectionConfig INSTANCE = new ConnectionConfig();

    private final Map<String, Connection> connections = new ConcurrentSkipListMap<String, Connection>();

    private ConnectionConfig() {
        // In this stub the connections come only from system properties read once at start, unlike
        // the host's, which holds its saved connection configuration.
        HostSettings.connections().forEach((name, url) -> connections.put(name, new JDBCDatabaseConnection(driver(url), url, null, null)));
    }

    // The driver registered for the URL, as the host's connection settings would name it.
    private static String driver(String url) {
        try {
            return DriverManager.getDriver(url).getClass().getName();
        } catch (SQLException e) {
            return null;
        }
    }

    public static ConnectionConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, Connection> getConnections() {
        return connections;
    }

    public Connection getConnection(String name) {
        return name == null ? null : connections.get(name);
    }
}
