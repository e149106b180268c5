// Stand-in for the host's Workspace.
package com.fr.workspace;

public class Workspace {
}
