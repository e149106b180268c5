// Stand-in for the host's PluginRuntime.
package com.fr.plugin.context;

public interface PluginRuntime {
}
