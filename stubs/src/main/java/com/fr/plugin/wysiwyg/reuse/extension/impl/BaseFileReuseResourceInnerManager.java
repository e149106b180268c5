// Stand-in for the dashboard plug-in's base of reuse resources kept as files.
package com.fr.plugin.wysiwyg.reuse.extension.impl;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.reuse.DefaultReuseResourceManager;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.plugin.wysiwyg.reuse.SameIDSolution;
import com.fr.plugin.wysiwyg.reuse.item.ReuseResourceItem;

import java.io.InputStream;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Declares only abstract operations: group and item management per resource type, plus reading,
 * writing and listing files inside one item by id and path, lookups from an id to its item, path,
 * group path or type, and three createItem forms that take a package stream, a same-id choice, or
 * return a generator.
 */
public abstract class BaseFileReuseResourceInnerManager {
    public abstract void reset();

    public abstract void reload(ReuseResourceType type);

    public abstract JSONArray listGroups(ReuseResourceType type);

    public abstract boolean createGroup(ReuseResourceType type, String[] parentPath, String groupName);

    public abstract boolean deleteGroup(ReuseResourceType type, String[] parentPath, String groupName);

    public abstract boolean renameGroup(ReuseResourceType type, String[] parentPath, String groupName, String newGroupName);

    public abstract JSONArray listItems(ReuseResourceType type, String[] parentPath, String searchKeyword, Map<String, String[]> tags);

    public abstract boolean deleteItem(ReuseResourceType type, String[] parentPath, String[] ids);

    public abstract void deleteItemWithName(ReuseResourceType type, String[] parentPath, String name);

    public abstract boolean updateItemInfoXml(ReuseResourceType type, String[] parentPath, String id, Map<String, String> propertyKVs);

    public abstract String updateCoverImage(ReuseResourceType type, String[] parentPath, String id, byte[] data);

    public abstract boolean move(ReuseResourceType type, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite);

    public abstract String mainContentFilePath(String id);

    public abstract String mainContentFilePath(ReuseResourceItem item, String mainContentFile);

    public abstract InputStream readInnerResource(String id, String path);

    public abstract JSONObject getReuseItemJSON(String id);

    public abstract ReuseResourceItem getReuseItem(String id);

    public abstract byte[] readFullyInnerResource(String id, String path);

    public abstract String reuseResourcePath(String id);

    public abstract boolean existInnerResource(String id, String path);

    public abstract long lastModified(String id, String path);

    public abstract String[] listInnerResource(String id);

    public abstract boolean isDirectoryInnerResource(String id, String path);

    public abstract void writeInnerResource(String id, String path, byte[] bytes);

    public abstract void traversalAllItem(ReuseResourceType type, Consumer<ReuseResourceItem> action);

    public abstract JSONArray getResourceItemGroupPath(String id);

    public abstract String findResourceItemPath(String id);

    public abstract ReuseResourceType findReuseResourceType(String id);

    public abstract JSONObject createItem(ReuseResourceType type, String[] groupPath, String id, Map<String, String> propertyKVs, InputStream fullPkgInputStream, boolean useOldInfo, SameIDSolution sameIDSolution);

    public abstract JSONObject createItemDeleteSameName(ReuseResourceType type, String[] groupPath, Map<String, String> propertyKVs, InputStream fullPkgInputStream);

    public abstract JSONObject createItem(ReuseResourceType type, String[] groupPath, Map<String, String> propertyKVs, InputStream fullPkgInputStream);

    public abstract boolean alreadyHas(String id);

    public abstract DefaultReuseResourceManager.ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> propertyKVs);
}
