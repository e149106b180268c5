// Stand-in for the reuse engine's registry of database column type extensions.
package com.lorbenex.app.reuse.core.extension.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBColumnTypeExtensionManager {

    private static final List<Object> EXTENSIONS = new CopyOnWriteArrayList<>();

    public static synchronized void register(Object extension) {
        if (!EXTENSIONS.contains(extension)) {
            EXTENSIONS.add(extension);
        }
    }

    public static void unRegister(Object extension) {
        EXTENSIONS.remove(extension);
    }

    public static List<Object> getAll() {
        return new ArrayList<>(EXTENSIONS);
    }
}
