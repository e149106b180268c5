// Stand-in for the host's workspace.
package com.fr.workspace;

import com.fr.host.HostSettings;

public interface Workspace {

    boolean isLocal();

    boolean isRoot();

    String getPath();

    <T> T get(Class<T> type);

    Connection getConnection();

    final class Connection {

        public String getUserName() {
            return HostSettings.loginUser();
        }
    }
}
