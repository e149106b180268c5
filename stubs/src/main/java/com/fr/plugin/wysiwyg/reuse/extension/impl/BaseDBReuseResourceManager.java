// Stand-in for the dashboard plug-in's base of reuse resources kept in a database.
package com.fr.plugin.wysiwyg.reuse.extension.impl;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

import java.io.InputStream;
import java.util.Map;

/**
 * Declares only abstract operations on groups and items per resource type, each addressed by a
 * group path array; no behaviour lives here.
 */
public abstract class BaseDBReuseResourceManager {
    public abstract void reload(ReuseResourceType type);

    public abstract JSONArray listGroups(ReuseResourceType type);

    public abstract boolean createGroup(ReuseResourceType type, String[] parentPath, String groupName);

    public abstract boolean deleteGroup(ReuseResourceType type, String[] parentPath, String groupName);

    public abstract boolean renameGroup(ReuseResourceType type, String[] parentPath, String groupName, String newGroupName);

    public abstract JSONArray listItems(ReuseResourceType type, String[] parentPath, String searchKeyword, Map<String, String[]> tags);

    public abstract void deleteItemWithName(ReuseResourceType type, String[] parentPath, String name);

    public abstract JSONObject createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream data);

    public abstract boolean deleteItem(ReuseResourceType type, String[] parentPath, String[] ids);

    public abstract boolean move(ReuseResourceType type, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite);

    public abstract String updateCoverImage(ReuseResourceType type, String[] parentPath, String id, byte[] data);
}
