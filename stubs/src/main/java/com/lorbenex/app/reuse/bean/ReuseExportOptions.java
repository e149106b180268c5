// Stand-in for the reuse engine's export options.
package com.lorbenex.app.reuse.bean;

import com.lorbenex.app.reuse.core.base.ExportOptionsKey;

import java.util.HashMap;
import java.util.Map;

public class ReuseExportOptions {

    private final Map<String, Object> options = new HashMap<>();

    public void putOption(ExportOptionsKey key, Object value) {
        options.put(key.getKey(), value);
    }

    public Object optOption(ExportOptionsKey key, Object defaultValue) {
        Object value = options.get(key.getKey());
        return value == null ? defaultValue : value;
    }
}
