// Stand-in for the host's PluginContext.
package com.fr.plugin.context;

public interface PluginContext {
}
