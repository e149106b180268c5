// Stand-in for the host's data connection.
package com.fr.data.impl;

import java.util.List;

public interface Connection {

    java.sql.Connection createConnection() throws Exception;

    void addConnection(List<String> nameList, String connectionName, Class<? extends Connection>[] acceptTypes);
}
