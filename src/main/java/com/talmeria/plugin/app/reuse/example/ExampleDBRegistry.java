package com.talmeria.plugin.app.reuse.example;

import com.talmeria.plugin.app.reuse.example.exception.ExampleRuntimeException;
import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;

import java.util.function.Function;

/**
 * Holds how example databases are built while the plugin runs. The example database is the H2
 * file of an app (H2ExampleDB); after unregister no example database can be built.
 */
public class ExampleDBRegistry {
    private static final ExampleDBRegistry INSTANCE = new ExampleDBRegistry();
    private volatile Function<ExampleDBProperties, ExampleDB> creator;
    private volatile String driver;

    public static ExampleDBRegistry getInstance() {
        return INSTANCE;
    }

    public void register() {
        driver = H2ExampleDB.DRIVER;
        creator = H2ExampleDB::new;
    }

    public void unregister() {
        creator = null;
        driver = null;
    }

    public ExampleDB create(ExampleDBProperties properties) {
        Function<ExampleDBProperties, ExampleDB> current = creator;
        if (current == null) {
            throw new ExampleRuntimeException("example db is not registered.");
        }
        return current.apply(properties);
    }

    /**
     * True only for the driver of the registered example database.
     */
    public boolean isExampleDriver(String driverClassName) {
        return driver != null && driver.equals(driverClassName);
    }
}
