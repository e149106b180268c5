// Stand-in for the host's PluginModule.
package com.fr.plugin.injectable;

public class PluginModule {
}
