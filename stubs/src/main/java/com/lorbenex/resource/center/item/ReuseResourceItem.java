// Stand-in for the resource-centre library's resource item: its properties, read from resource/item.xml.
package com.lorbenex.resource.center.item;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLableReader;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReuseResourceItem {
    private final Map<String, String> props = new LinkedHashMap<>();

    public ReuseResourceItem() {
    }

    public ReuseResourceItem(Map<String, String> props) {
        this.props.putAll(props);
    }

    public String get(String key) {
        return props.get(key);
    }

    public String getID() {
        return get(PropertyKey.ID.getNameInXML());
    }

    public String getName() {
        return get(PropertyKey.NAME.getNameInXML());
    }

    public Map<String, String> getPropsMap() {
        return props;
    }

    public boolean acceptTags(Map<String, String[]> tags) {
        if (tags == null) {
            return true;
        }
        for (Map.Entry<String, String[]> tag : tags.entrySet()) {
            List<String> own = values(props.get(tag.getKey()));
            if (tag.getValue() != null && tag.getValue().length > 0 && Arrays.stream(tag.getValue()).noneMatch(own::contains)) {
                return false;
            }
        }
        return true;
    }

    private static List<String> values(String value) {
        List<String> values = new ArrayList<>();
        if (value != null && value.startsWith("[")) {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                values.add(array.optString(i));
            }
        } else if (value != null) {
            values.addAll(Arrays.asList(value.split(",")));
        }
        return values;
    }

    public JSONObject toJSONOnlyProps() {
        JSONObject json = new JSONObject();
        props.forEach(json::put);
        return json;
    }

    public JSONObject toJSON() {
        return toJSONOnlyProps().put("cover", coverURL());
    }

    public JSONObject toJSONOnlyDirectApply() {
        return toJSONOnlyProps();
    }

    public ReuseInfo toReuseInfo() {
        return new ReuseInfo(props);
    }

    public String coverURL() {
        return "reuse/resource/cover/image?id=" + getID();
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            props.put(reader.getTagName(), reader.getElementValue());
        }
    }

    public enum PropertyKey {
        ID("id"),
        NAME("name"),
        CREATOR("creator"),
        ENV_VERSION("envVersion");

        private final String nameInXML;

        PropertyKey(String nameInXML) {
            this.nameInXML = nameInXML;
        }

        public String getNameInXML() {
            return nameInXML;
        }
    }
}
