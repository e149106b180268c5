// Stand-in for a host module (one per activator class, see ModuleContext).
package com.fr.module;

import com.fr.stable.lifecycle.LifecycleEvent;
import com.fr.stable.lifecycle.LifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Module {

    private final List<LifecycleListener> afterStartOnce = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public boolean isRunning() {
        return running;
    }

    /**
     * This stub ignores event; each listener runs on the next start().
     */
    public void once(LifecycleEvent event, LifecycleListener listener) {
        afterStartOnce.add(listener);
    }

    public void start() {
        running = true;
        for (LifecycleListener listener : afterStartOnce) {
            afterStartOnce.remove(listener);
            listener.on();
        }
    }
}
