// Stand-in for the host's file server settings.
package com.fr.decision.fileserver;

public class FileServerConfig {

    private static final FileServerConfig INSTANCE = new FileServerConfig();

    private boolean open;
    private String protocol = "";

    public static FileServerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        return open;
    }

    public String getProtocol() {
        return protocol;
    }
}
