// Stand-in for the reuse engine's business layer description.
package com.lorbenex.app.reuse.bean;

import java.util.ArrayList;
import java.util.List;

public class BizLayerBean {

    private String mainId;
    private List<BizEntityMapping> entityMappings = new ArrayList<>();

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public List<BizEntityMapping> getEntityMappings() {
        return entityMappings;
    }

    public void setEntityMappings(List<BizEntityMapping> entityMappings) {
        this.entityMappings = entityMappings;
    }

    public static class BizEntityMapping {

        private final String id;
        private final String uuid;

        public BizEntityMapping(String id, String uuid) {
            this.id = id;
            this.uuid = uuid;
        }

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
