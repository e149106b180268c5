// Stand-in for the host's PluginSingleInjection.
package com.fr.plugin.injectable;

public interface PluginSingleInjection {
}
