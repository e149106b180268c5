package com.talmeria.plugin.app.reuse.example.core;

import com.talmeria.plugin.app.reuse.example.ExampleDBRegistry;

/**
 * Driver loader ("DataSourceDriverLoader" injection): the example database's driver is on this
 * plugin's class path, so the host loads it through this plugin's class loader. Any other
 * driver gets null and is left to the host.
 */
public class ExampleDBClassLoaderHandler {

    public ClassLoader getClassLoader(String driver) {
        return ExampleDBRegistry.getInstance().isExampleDriver(driver)
                ? ExampleDBClassLoaderHandler.class.getClassLoader() : null;
    }
}
