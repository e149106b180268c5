// Stand-in for the host's plug-in event trigger.
package com.fr.plugin.observer;

import com.fr.event.EventDispatcher;
import com.fr.plugin.context.PluginContext;

public final class PluginEventTrigger {

    private static final PluginEventTrigger INSTANCE = new PluginEventTrigger();

    public static PluginEventTrigger getInstance() {
        return INSTANCE;
    }

    public void fire(PluginEventType type, PluginContext context) {
        EventDispatcher.fire(type, context);
    }
}
