/*
 * Holds, in static fields, the share class loader, an entry object, two plugin event listeners and
 * a stored class loader for the app-share lifecycle. Each init method calls its supplier only
 * while its slot is empty, so a second init keeps the first value. Each release method hands a set
 * value to the consumer and then empties the slot, so it can be set again. An empty slot skips the
 * consumer. The getters return null until init has run.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.plugin.observer.PluginEventListener;

import java.util.function.Consumer;
import java.util.function.Supplier;

class AppShareLifeCycleContext {
    private static PluginEventListener beforeStop;
    private static PluginEventListener afterRun;
    private static AppShareClassLoader appShareClassLoader;
    private static Object appShareEntry;
    private static ClassLoader lastParentClassLoader;

    public static void initBeforeStop(Supplier<PluginEventListener> supplier) {
        // The supplier is not called at all when a listener is already held, so any side effects
        // it has are skipped.
        if (beforeStop == null) {
            beforeStop = supplier.get();
        }
    }

    public static void initAfterRun(Supplier<PluginEventListener> supplier) {
        if (afterRun == null) {
            afterRun = supplier.get();
        }
    }

    public static void initAppShareClassLoader(Supplier<AppShareClassLoader> supplier) {
        if (appShareClassLoader == null) {
            appShareClassLoader = supplier.get();
        }
    }

    public static void initAppShareEntry(Supplier<Object> supplier) {
        if (appShareEntry == null) {
            appShareEntry = supplier.get();
        }
    }

    public static void initLastParentClassLoader(Supplier<ClassLoader> supplier) {
        if (lastParentClassLoader == null) {
            lastParentClassLoader = supplier.get();
        }
    }

    public static void releaseBeforeStop(Consumer<PluginEventListener> consumer) {
        if (beforeStop != null) {
            // The consumer runs before the slot is cleared; if it throws, the field keeps its
            // value.
            consumer.accept(beforeStop);
            beforeStop = null;
        }
    }

    public static void releaseAfterRun(Consumer<PluginEventListener> consumer) {
        if (afterRun != null) {
            consumer.accept(afterRun);
            afterRun = null;
        }
    }

    public static void releaseAppShareClassLoader(Consumer<AppShareClassLoader> consumer) {
        if (appShareClassLoader != null) {
            consumer.accept(appShareClassLoader);
            appShareClassLoader = null;
        }
    }

    public static void releaseAppShareEntry(Consumer<Object> consumer) {
        if (appShareEntry != null) {
            consumer.accept(appShareEntry);
            appShareEntry = null;
        }
    }

    public static void releaseLastParentClassLoader(Consumer<ClassLoader> consumer) {
        if (lastParentClassLoader != null) {
            consumer.accept(lastParentClassLoader);
            lastParentClassLoader = null;
        }
    }

    public static PluginEventListener getBeforeStop() {
        return beforeStop;
    }

    public static PluginEventListener getAfterRun() {
        return afterRun;
    }

    /**
     * Null after releaseAppShareClassLoader until the next init.
     */
    public static AppShareClassLoader getAppShareClassLoader() {
        return appShareClassLoader;
    }

    public static Object getAppShareEntry() {
        return appShareEntry;
    }

    public static ClassLoader getLastParentClassLoader() {
        return lastParentClassLoader;
    }
}
