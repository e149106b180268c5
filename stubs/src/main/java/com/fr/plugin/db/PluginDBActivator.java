// Stand-in for the host's plug-in database module activator.
package com.fr.plugin.db;

public class PluginDBActivator {
}
