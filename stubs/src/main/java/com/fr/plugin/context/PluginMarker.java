// Stand-in for the host's PluginMarker.
package com.fr.plugin.context;

public class PluginMarker {
}
