// Stand-in for the host's JSON object, handing on to org.json.
package com.fr.json;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject implements Iterable<Map.Entry<String, Object>> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    final org.json.JSONObject object;

    JSONObject(org.json.JSONObject object) {
        this.object = object;
    }

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    public JSONObject(String text) {
        this(new org.json.JSONObject(text));
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    public static JSONObject mapFrom(Object bean) {
        if (bean == null) {
            return null;
        }
        if (bean instanceof JSONObject) {
            return (JSONObject) bean;
        }
        Map<?, ?> map = MAPPER.convertValue(bean, Map.class);
        return new JSONObject(new org.json.JSONObject(map));
    }

    static Object wrap(Object v) {
        if (v instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) v);
        }
        if (v instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) v);
        }
        return v == org.json.JSONObject.NULL ? null : v;
    }

    static Object unwrap(Object v) {
        if (v instanceof JSONObject) {
            return ((JSONObject) v).object;
        }
        if (v instanceof JSONArray) {
            return ((JSONArray) v).array;
        }
        return v;
    }

    public JSONObject put(String key, Object value) {
        object.put(key, org.json.JSONObject.wrap(unwrap(value)));
        return this;
    }

    public Object get(String key) {
        return wrap(object.get(key));
    }

    public Object opt(String key) {
        return wrap(object.opt(key));
    }

    public boolean has(String key) {
        return object.has(key);
    }

    public String getString(String key) {
        return object.getString(key);
    }

    public String optString(String key) {
        return object.optString(key);
    }

    public String optString(String key, String defaultValue) {
        return object.optString(key, defaultValue);
    }

    public double optDouble(String key) {
        return object.optDouble(key);
    }

    public JSONObject optJSONObject(String key) {
        Object v = opt(key);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JSONArray optJSONArray(String key) {
        Object v = opt(key);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public Iterator<String> keys() {
        return object.keys();
    }

    public int length() {
        return object.length();
    }

    @JsonValue
    public Map<String, Object> toMap() {
        return object.toMap();
    }

    public Map<String, Object> getMap() {
        return object.toMap();
    }

    @Override
    public Iterator<Map.Entry<String, Object>> iterator() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (String key : object.keySet()) {
            map.put(key, opt(key));
        }
        return map.entrySet().iterator();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
