// Stand-in for the host's watcher of the embedded server start.
package com.fr.start.server;

public final class FineEmbedServerMonitor {

    private static final FineEmbedServerMonitor INSTANCE = new FineEmbedServerMonitor();

    private volatile boolean complete = true;

    public static FineEmbedServerMonitor getInstance() {
        return INSTANCE;
    }

    public void monitor() {
        complete = false;
    }

    public void setComplete() {
        complete = true;
    }
}
