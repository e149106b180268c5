// Stand-in for the dashboard plug-in's ContextIOUtils: keeps the registered IO destination folders.
package com.fr.plugin.wysiwyg.cross;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContextIOUtils {
    private static final Set<String> DESTINATIONS = new CopyOnWriteArraySet<>();

    public static void registerIODestination(String path) {
        DESTINATIONS.add(path);
    }
}
