// Stand-in for the host's FineFileServer.
package com.fr.decision.fileserver;

public class FineFileServer {
}
