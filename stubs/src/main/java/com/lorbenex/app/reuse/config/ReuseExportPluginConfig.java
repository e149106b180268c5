// Stand-in for the reuse engine's export settings holder.
package com.lorbenex.app.reuse.config;

public class ReuseExportPluginConfig {

    private static final ReuseExportPluginConfig INSTANCE = new ReuseExportPluginConfig();

    private DefaultIReuseExportConfig config;

    public static ReuseExportPluginConfig getInstance() {
        return INSTANCE;
    }

    public synchronized DefaultIReuseExportConfig get() {
        if (config == null) {
            config = new DefaultIReuseExportConfig();
        }
        return config;
    }

    public static class DefaultIReuseExportConfig {
    }
}
