// Stand-in for the host's WorkContext.
package com.fr.workspace;

public class WorkContext {
}
