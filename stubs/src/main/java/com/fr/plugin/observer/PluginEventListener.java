// Stand-in for the host's plug-in event listener.
package com.fr.plugin.observer;

import com.fr.event.Event;
import com.fr.event.Listener;
import com.fr.plugin.context.PluginContext;

public abstract class PluginEventListener extends Listener<PluginContext> {

    @Override
    public void on(Event event, PluginContext context) {
        on(new PluginEvent(event, context));
    }

    public abstract void on(PluginEvent event);
}
