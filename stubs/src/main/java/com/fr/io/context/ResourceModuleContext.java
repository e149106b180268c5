// Stand-in for the host's ResourceModuleContext.
package com.fr.io.context;

public class ResourceModuleContext {
}
