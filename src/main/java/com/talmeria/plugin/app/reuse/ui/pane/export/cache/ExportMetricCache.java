package com.talmeria.plugin.app.reuse.ui.pane.export.cache;

/**
 * Metric values of the running export. Every export resets it first.
 */
public class ExportMetricCache {

    private static final ExportMetricCache INSTANCE = new ExportMetricCache();

    private long initialStartTime;

    public static ExportMetricCache getInstance() {
        return INSTANCE;
    }

    public void resetCache() {
        initialStartTime = 0L;
    }

    public void cacheInitialStartTime(long initialStartTime) {
        this.initialStartTime = initialStartTime;
    }
}
