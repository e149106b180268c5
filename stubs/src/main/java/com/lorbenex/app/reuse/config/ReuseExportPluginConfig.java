// Stand-in for the host's ReuseExportPluginConfig.
package com.lorbenex.app.reuse.config;

public class ReuseExportPluginConfig {
}
