// Stand-in for the reuse engine's plug-in settings holder.
package com.lorbenex.app.reuse.config;

import com.fr.host.HostSettings;

public class ReusePluginConfig {

    private static final ReusePluginConfig INSTANCE = new ReusePluginConfig();

    private DefaultReuseConfig config;

    public static ReusePluginConfig getInstance() {
        return INSTANCE;
    }

    public synchronized IReuseConfig get() {
        if (config == null) {
            config = new DefaultReuseConfig();
        }
        return config;
    }

    public static class DefaultReuseConfig implements IReuseConfig {

        private Boolean exportEnable = HostSettings.exportEnable();

        @Override
        public Boolean isExportEnable() {
            return exportEnable;
        }
    }
}
