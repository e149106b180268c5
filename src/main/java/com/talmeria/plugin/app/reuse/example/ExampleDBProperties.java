package com.talmeria.plugin.app.reuse.example;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings an example database is built from, e.g. its type and directory.
 */
public class ExampleDBProperties {
    private final Map<String, String> properties = new HashMap<>();

    public ExampleDBProperties setProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }
}
