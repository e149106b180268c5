// Stand-in for the host's embedded web server: only its running state, nothing is served.
package com.fr.start.server;

public final class FineEmbedServer {

    private static volatile boolean running;

    private FineEmbedServer() {
    }

    public static boolean isRunning() {
        return running;
    }

    public static void start() {
        running = true;
    }
}
