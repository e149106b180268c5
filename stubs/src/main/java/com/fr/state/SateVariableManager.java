// Stand-in for the host's web server state variables.
package com.fr.state;

import com.fr.start.server.FineEmbedServer;

import java.net.URI;

public final class SateVariableManager {

    private SateVariableManager() {
    }

    public static Object get(String name) {
        return "fineServletURL".equals(name) ? URI.create(FineEmbedServer.getAddress()).getPath() : null;
    }
}
