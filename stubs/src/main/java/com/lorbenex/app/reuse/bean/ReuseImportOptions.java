// Stand-in for the reuse engine's import options.
package com.lorbenex.app.reuse.bean;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;

import java.util.HashMap;
import java.util.Map;

public class ReuseImportOptions {

    private final Map<String, Object> options = new HashMap<>();

    public void putOption(ImportOptionsKey key, Object value) {
        options.put(key.getKey(), value);
    }

    public void putOption(String key, Object value) {
        options.put(key, value);
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public Object optOption(String key, Object defaultValue) {
        Object value = options.get(key);
        return value == null ? defaultValue : value;
    }
}
