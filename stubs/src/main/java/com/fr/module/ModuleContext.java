// Stand-in for the host's ModuleContext.
package com.fr.module;

public class ModuleContext {
}
