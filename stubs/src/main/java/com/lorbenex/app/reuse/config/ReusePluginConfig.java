// Stand-in for the host's ReusePluginConfig.
package com.lorbenex.app.reuse.config;

public class ReusePluginConfig {
}
