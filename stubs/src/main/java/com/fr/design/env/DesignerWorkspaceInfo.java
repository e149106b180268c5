// Stand-in for the host's designer workspace entry; a local workspace has no connection.
package com.fr.design.env;

public class DesignerWorkspaceInfo {

    private final Connection connection;

    public DesignerWorkspaceInfo(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection {

        private final String userName;

        public Connection(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
