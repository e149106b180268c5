// Stand-in for the host's file server.
package com.fr.decision.fileserver;

public class FineFileServer {

    private static final FineFileServer INSTANCE = new FineFileServer();

    public static FineFileServer getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        return FileServerConfig.getInstance().isOpen();
    }
}
