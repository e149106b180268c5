// Stand-in for the host's plug-in event.
package com.fr.plugin.observer;

import com.fr.event.Event;
import com.fr.plugin.context.PluginContext;

public class PluginEvent {

    private final Event type;
    private final PluginContext context;

    public PluginEvent(Event type, PluginContext context) {
        this.type = type;
        this.context = context;
    }

    public Event getType() {
        return type;
    }

    public PluginContext getContext() {
        return context;
    }
}
