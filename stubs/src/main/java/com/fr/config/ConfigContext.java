// Stand-in for the host's registry of configuration classes.
package com.fr.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigContext {

    private static final Map<Class<?>, Object> CONFIGS = new ConcurrentHashMap<>();

    private ConfigContext() {
    }

    public static void removeConfig(Class<?> type) {
        CONFIGS.remove(type);
    }

    public static void removeConfig(String name) {
        CONFIGS.keySet().removeIf(type -> type.getSimpleName().equals(name));
    }
}
