// Stand-in for the host's PluginEventListener.
package com.fr.plugin.observer;

public class PluginEventListener {
}
