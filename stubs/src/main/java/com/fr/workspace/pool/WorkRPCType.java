// Stand-in for the host's way a workspace service is called.
package com.fr.workspace.pool;

public enum WorkRPCType {
    Simple
}
