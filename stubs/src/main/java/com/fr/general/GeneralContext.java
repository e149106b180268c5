// Stand-in for the host's general context.
package com.fr.general;

import com.fr.event.EventDispatcher;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.observer.PluginEventListener;
import com.fr.plugin.observer.PluginEventType;
import com.fr.stable.Filter;

import java.util.Locale;

public final class GeneralContext {

    private GeneralContext() {
    }

    public static void listenPlugin(PluginEventType type, PluginEventListener listener, Filter<PluginContext> filter) {
        EventDispatcher.listen(type, listener, filter);
    }

    public static void stopListenPlugin(PluginEventListener listener) {
        EventDispatcher.stopListen(listener);
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
