// Stand-in for the host's PluginEventType.
package com.fr.plugin.observer;

public class PluginEventType {
}
