// Stand-in for the host's module registry.
package com.fr.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleContext {

    private static final Map<Class<?>, Module> MODULES = new ConcurrentHashMap<>();
    private static final Executor EXECUTOR = new Executor();
    private static volatile boolean designerStartup;

    private ModuleContext() {
    }

    public static Module getModule(Class<?> activator) {
        return MODULES.computeIfAbsent(activator, a -> new Module());
    }

    public static boolean isDesignerStartup() {
        return designerStartup;
    }

    public static void setDesignerStartup(boolean designer) {
        designerStartup = designer;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static final class Executor {

        public Thread newThread(Runnable task, String name) {
            return new Thread(task, name);
        }
    }
}
