// Stand-in for the browser library's JsObject.
package com.teamdev.jxbrowser.js;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class JsObject {
    /**
     * Keeps properties in a plain Java map, unlike JxBrowser, whose JsObject reads a live
     * JavaScript object.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public List<String> ownPropertyNames() {
        return new ArrayList<>(properties.keySet());
    }

    public Optional<Object> property(String name) {
        return Optional.ofNullable(properties.get(name));
    }

    public void putProperty(String name, Object value) {
        properties.put(name, value);
    }
}
