// Stand-in for the host's PluginEvent.
package com.fr.plugin.observer;

public class PluginEvent {
}
