// Stand-in for the host's connection configuration.
package com.fr.file;

import com.fr.data.impl.Connection;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.host.HostSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ConnectionConfig {

    private static final ConnectionConfig INSTANCE = new ConnectionConfig();

    private final Map<String, Connection> connections = new ConcurrentSkipListMap<String, Connection>();

    private ConnectionConfig() {
        HostSettings.connections().forEach((name, url) -> connections.put(name, new JDBCDatabaseConnection(null, url, null, null)));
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
