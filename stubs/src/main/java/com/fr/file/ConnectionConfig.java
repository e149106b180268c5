// Stand-in for the host's ConnectionConfig.
package com.fr.file;

public class ConnectionConfig {
}
