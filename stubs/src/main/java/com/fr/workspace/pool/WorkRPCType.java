// Stand-in for the host's WorkRPCType.
package com.fr.workspace.pool;

public class WorkRPCType {
}
