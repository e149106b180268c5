// Stand-in for the reuse engine's plug-in settings.
package com.lorbenex.app.reuse.config;

public interface IReuseConfig {

    Boolean isExportEnable();
}
