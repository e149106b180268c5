// Stand-in for the reuse engine's pool of data sources.
package com.lorbenex.app.reuse.core.data;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReuseDataSourceFactory {

    private static final Map<String, AutoCloseable> DATA_SOURCES = new ConcurrentHashMap<>();

    public static void register(String key, AutoCloseable dataSource) {
        DATA_SOURCES.put(key, dataSource);
    }

    public static void reset() {
        for (String key : DATA_SOURCES.keySet()) {
            AutoCloseable dataSource = DATA_SOURCES.remove(key);
            try {
                if (dataSource != null) {
                    dataSource.close();
                }
            } catch (Exception e) {
                AppReuseLogger.getLogger().error("close data source " + key + " failed", e);
            }
        }
    }
}
