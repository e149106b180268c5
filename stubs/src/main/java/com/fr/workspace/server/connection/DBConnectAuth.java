// Stand-in for the host's workspace service of connection rights.
package com.fr.workspace.server.connection;

import java.util.Collection;

public interface DBConnectAuth {

    Collection<String> getNoAuthConnections();
}
