// Stand-in for the host's FileServerConfig.
package com.fr.decision.fileserver;

public class FileServerConfig {
}
