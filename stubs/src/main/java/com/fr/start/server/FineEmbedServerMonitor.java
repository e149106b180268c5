// Stand-in for the host's FineEmbedServerMonitor.
package com.fr.start.server;

public class FineEmbedServerMonitor {
}
