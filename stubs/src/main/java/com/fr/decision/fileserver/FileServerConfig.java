// Stand-in for the host's file server settings: open with the protocol named by the setting host.fileserver.
package com.fr.decision.fileserver;

import com.fr.host.HostSettings;

public class FileServerConfig {

    private static final FileServerConfig INSTANCE = new FileServerConfig();

    public static FileServerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        return !HostSettings.fileServer().isEmpty();
    }

    public String getProtocol() {
        return HostSettings.fileServer();
    }
}
