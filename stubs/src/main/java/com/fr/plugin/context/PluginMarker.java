// Stand-in for the host's plug-in marker.
package com.fr.plugin.context;

public final class PluginMarker {

    private final String pluginID;

    public PluginMarker(String pluginID) {
        this.pluginID = pluginID;
    }

    public String getPluginID() {
        return pluginID;
    }
}
