// Stand-in for the host's DBConnectAuth.
package com.fr.workspace.server.connection;

public class DBConnectAuth {
}
