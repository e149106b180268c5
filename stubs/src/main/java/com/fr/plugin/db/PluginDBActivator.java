// Stand-in for the host's PluginDBActivator.
package com.fr.plugin.db;

public class PluginDBActivator {
}
