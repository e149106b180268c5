// Stand-in for the host's embedded web server: Jetty at the address of the setting host.server.url.
package com.fr.start.server;

import com.fr.host.HostSettings;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandler;

import java.net.InetSocketAddress;
import java.net.URI;

public final class FineEmbedServer {

    private static volatile boolean running;

    private FineEmbedServer() {
    }

    public static boolean isRunning() {
        return running;
    }

    public static String getAddress() {
        return HostSettings.serverUrl();
    }

    public static synchronized void start() {
        if (running) {
            return;
        }
        URI address = URI.create(getAddress());
        Server server = new Server(new InetSocketAddress(address.getHost(), address.getPort() < 0 ? 80 : address.getPort()));
        ContextHandler context = new ContextHandler(address.getPath().isEmpty() ? "/" : address.getPath());
        context.setAllowNullPathInfo(true);
        context.setHandler(new EmbedRequestHandler());
        server.setHandler(context);
        try {
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the web server at " + address + ": " + e.getMessage(), e);
        }
        running = true;
    }
}
