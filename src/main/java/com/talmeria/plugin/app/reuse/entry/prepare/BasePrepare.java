/*
 * Base for the plugin's start and stop classes, whose steps each run through wrapWithTryCatch.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;

public abstract class BasePrepare {

    public abstract void start();

    public abstract void stop();

    protected void wrapWithTryCatch(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            // Catches Throwable, so Errors are also only logged, tagged with the subclass name.
            AppReuseLogger.getLogger().error(String.format("[%s]: %s", getPrepareName(), e.getMessage()), e);
        }
    }

    protected String getPrepareName() {
        return this.getClass().getSimpleName();
    }
}
