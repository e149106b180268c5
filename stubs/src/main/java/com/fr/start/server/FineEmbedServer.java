// Stand-in for the host's FineEmbedServer.
package com.fr.start.server;

public class FineEmbedServer {
}
