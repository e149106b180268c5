// Stand-in for the host's PluginManager.
package com.fr.plugin.manage;

public class PluginManager {
}
