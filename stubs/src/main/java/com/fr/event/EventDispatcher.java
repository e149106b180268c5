// Stand-in for the host's event dispatcher.
package com.fr.event;

import com.fr.stable.Filter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EventDispatcher {

    private static final Map<Event, Map<Listener, Filter>> LISTENER_MAP = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    public static <T> void listen(Event event, Listener<T> listener, Filter<T> filter) {
        LISTENER_MAP.computeIfAbsent(event, e -> new ConcurrentHashMap<>()).put(listener, filter);
    }

    public static void stopListen(Listener<?> listener) {
        for (Map<Listener, Filter> listeners : LISTENER_MAP.values()) {
            listeners.remove(listener);
        }
    }

    public static <T> void fire(Event event, T param) {
        Map<Listener, Filter> listeners = LISTENER_MAP.get(event);
        if (listeners != null) {
            for (Map.Entry<Listener, Filter> entry : listeners.entrySet()) {
                if (entry.getValue().accept(param)) {
                    entry.getKey().on(event, param);
                }
            }
        }
    }
}
