// Stand-in for the host's JSON array, handing on to org.json.
package com.fr.json;

import java.util.Collection;

public class JSONArray {

    final org.json.JSONArray array;

    JSONArray(org.json.JSONArray array) {
        this.array = array;
    }

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    public JSONArray(String text) {
        this(new org.json.JSONArray(text));
    }

    public JSONArray(Collection<?> values) {
        this();
        for (Object v : values) {
            put(v);
        }
    }

    public static JSONArray create() {
        return new JSONArray();
    }

    public static JSONArray create(Collection<?> values) {
        return new JSONArray(values);
    }

    public JSONArray put(Object value) {
        array.put(org.json.JSONObject.wrap(JSONObject.unwrap(value)));
        return this;
    }

    public JSONArray add(Object value) {
        return put(value);
    }

    public int length() {
        return array.length();
    }

    public boolean isEmpty() {
        return array.isEmpty();
    }

    public Object opt(int index) {
        return JSONObject.wrap(array.opt(index));
    }

    public String optString(int index) {
        return array.optString(index);
    }

    public JSONObject optJSONObject(int index) {
        Object v = opt(index);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
