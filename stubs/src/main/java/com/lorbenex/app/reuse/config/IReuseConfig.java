// Stand-in for the host's IReuseConfig.
package com.lorbenex.app.reuse.config;

public class IReuseConfig {
}
