// Stand-in for the resource-centre library's service interface.
package com.lorbenex.resource.center.core;

import com.fr.json.JSONArray;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.item.ReuseResourceItem;

import java.io.InputStream;
import java.util.Map;

public interface IResourceCenter {
    void reload(ReuseResourceType type);

    JSONArray listGroups(ReuseResourceType type);

    boolean createGroup(ReuseResourceType type, String[] parentPath, String groupName);

    boolean deleteGroup(ReuseResourceType type, String[] parentPath, String groupName);

    boolean renameGroup(ReuseResourceType type, String[] parentPath, String groupName, String newGroupName);

    JSONArray listItems(ReuseResourceType type, String[] parentPath, String searchKeyword, Map<String, String[]> tags);

    boolean deleteItem(ReuseResourceType type, String[] parentPath, String[] ids);

    boolean updateItemInfoXml(ReuseResourceType type, String[] parentPath, String id, Map<String, String> props);

    boolean updateCoverImage(ReuseResourceType type, String[] parentPath, String id, byte[] data);

    boolean move(ReuseResourceType type, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite);

    ReuseResourceItem getReuseItem(String id);

    InputStream readCoverImage(String id);

    class DownloadReuseRequest {
        public String id4Shop;
        public String name;
        public String fileName;
        public String resourceType;
        public String progressTitle;
        public String[] groupPath;
        public ReuseOptions reuseOptions = new ReuseOptions();
    }

    class ReuseOptions {
        private final Map<String, Object> options = new java.util.LinkedHashMap<>();

        public void putOption(String key, Object value) {
            options.put(key, value);
        }

        public Object optOption(String key, Object defaultValue) {
            return options.getOrDefault(key, defaultValue);
        }
    }
}
