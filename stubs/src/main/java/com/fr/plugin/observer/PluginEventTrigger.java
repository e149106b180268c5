// Stand-in for the host's PluginEventTrigger.
package com.fr.plugin.observer;

public class PluginEventTrigger {
}
