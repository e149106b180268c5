// Stand-in for the dashboard plug-in's registry of browser providers; any change sets the state-change flag.
package com.fr.plugin.app.reuse.extension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JxBrowserExtensionManager {
    private static final List<Object> PROVIDERS = new CopyOnWriteArrayList<>();
    private static volatile boolean stateChange;

    public static void register(Object provider) {
        PROVIDERS.remove(provider);
        PROVIDERS.add(provider);
        stateChange = true;
    }

    public static void unregister(Object provider) {
        PROVIDERS.remove(provider);
        stateChange = true;
    }

    public static <T> T getProvider(Class<T> type) {
        for (int i = PROVIDERS.size() - 1; i >= 0; i--) {
            if (type.isInstance(PROVIDERS.get(i))) {
                return type.cast(PROVIDERS.get(i));
            }
        }
        return null;
    }

    public static boolean isStateChange() {
        return stateChange;
    }

    public static void setStateChange(boolean change) {
        stateChange = change;
    }

    public static void resetState() {
        stateChange = false;
    }
}
