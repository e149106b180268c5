// Stand-in for the reuse engine's package description: a map of named properties.
package com.lorbenex.app.reuse.core.resource;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReuseInfo {

    private static final String NAME = "name";
    private static final String ENTITY_TYPE = "entityType";

    private final Map<String, String> propsMap;

    public ReuseInfo(Map<String, String> propsMap) {
        this.propsMap = new LinkedHashMap<>(propsMap);
    }

    public Map<String, String> getPropsMap() {
        return propsMap;
    }

    public String get(String key) {
        return propsMap.get(key);
    }

    public String get(PropertyKeyV2 key) {
        return get(key.getNameInXML());
    }

    public String getName() {
        return get(NAME);
    }

    public String getEntityType() {
        return get(ENTITY_TYPE);
    }

    public enum PropertyKeyV2 {
        UUID("uuid"),
        FORK_IDS("forkIds"),
        STRUCTURE_VERSION("structureVersion"),
        ENCRYPTION("encryption");

        private final String nameInXML;

        PropertyKeyV2(String nameInXML) {
            this.nameInXML = nameInXML;
        }

        public String getNameInXML() {
            return nameInXML;
        }
    }
}
