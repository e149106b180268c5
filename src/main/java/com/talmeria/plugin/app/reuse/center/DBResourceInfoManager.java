/*
 * Serves the reuse resource center from the application list rather than from files. A lazily
 * built DBReuseResourceInfo holds one root group per DB resource type, filled with one item per
 * application returned for the designer's login user; each application is flattened into a map of
 * string properties. listItems and deleteItem read that shared info. listGroups returns an empty
 * array, and the other group operations and most item writes throw UnsupportedOperationException.
 */
package com.talmeria.plugin.app.reuse.center;

import com.lorbenex.app.reuse.core.resource.ReuseTemplateConstants;
import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.group.ReuseResourceGroupHelper;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.json.revise.EmbedJson;
import com.fr.log.FineLoggerFactory;
import com.fr.match.MatchHelper;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseDBReuseResourceManager;
import com.fr.plugin.wysiwyg.reuse.operate.impl.DBReuseResourceOperator;
import com.fr.stable.StringUtils;
import com.fr.third.org.apache.commons.lang3.time.StopWatch;
import com.talmeria.plugin.app.encapsulation.bean.ApplicationBean;
import com.talmeria.plugin.app.encapsulation.service.ApplicationServiceBridge;
import com.talmeria.plugin.app.reuse.center.utils.ReuseObjectConvertUtils;
import com.talmeria.plugin.app.reuse.utils.ReuseUserUtils;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DBResourceInfoManager extends BaseDBReuseResourceManager {

    public static final DBResourceInfoManager INSTANCE = new DBResourceInfoManager();

    /**
     * Volatile so that the double-checked null test outside the lock sees a fully built info
     * object published by another thread.
     */
    private volatile DBReuseResourceInfo reuseResourceInfo;

    private DBReuseResourceInfo getReuseResourceInfo() {
        if (reuseResourceInfo == null) {
            // The lock is the DBReuseResourceOperator class object, so any other code
            // synchronizing on that class waits on the same monitor.
            synchronized (DBReuseResourceOperator.class) {
                if (reuseResourceInfo == null) {
                    reuseResourceInfo = reloadInfos();
                }
            }
        }
        return reuseResourceInfo;
    }

    /**
     * Builds a fresh info object covering every DB resource type and logs the elapsed
     * milliseconds, which are read before the watch is stopped.
     */
    private DBReuseResourceInfo reloadInfos() {
        StopWatch watch = new StopWatch();
        watch.start();
        FineLoggerFactory.getLogger().info("start load db reuse resources");
        DBReuseResourceInfo info = new DBReuseResourceInfo();
        for (ReuseResourceType reuseResourceType : ReuseResourceType.getDBResourceTypes()) {
            reload(reuseResourceType, info);
        }
        FineLoggerFactory.getLogger().info("end load db reuse resources,spend: {} ms", watch.getTime());
        watch.stop();
        return info;
    }

    /**
     * Roots are keyed by type, so the new root replaces any earlier root of the same converted
     * type. The whole item-to-group cache is dropped before the items load, including entries of
     * other types.
     */
    private void reload(ReuseResourceType reuseResourceType, DBReuseResourceInfo info) {
        ReuseResourceGroup root = new ReuseResourceGroup(convertType(reuseResourceType));
        info.addResourceRoot(root);
        info.clearCache();
        loadAppInfo(root, info);
    }

    private void loadAppInfo(ReuseResourceGroup root, DBReuseResourceInfo info) {
        try {
            // Any failure from the service or from item creation is rethrown unchecked, so one bad
            // application aborts the load. On first access this leaves the info field null, and
            // the next access tries again.
            List<ApplicationBean> appList = ApplicationServiceBridge.getInstance().getAppList(ReuseUserUtils.getDesignerLoginUserName(), -1);
            appList.forEach(app -> {
                ReuseResourceItem item = new ReuseResourceItem(generateItemData(JSONObject.mapFrom(app)));
                root.addItem(item, info);
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Flattens an application's JSON form into strings: collections and maps become embedded JSON
     * text, other values go through objectToString, and then the standard id, name and creator
     * keys are added. For example, {"id":"","applicationName":"Sales","tags":["x"]} gives tags as
     * JSON text, a newly generated UUID as the id and "Sales" as the name. Creator is empty when
     * the mapped props object is null.
     */
    private Map<String, String> generateItemData(JSONObject jsonObject) {
        Map<String, String> itemData = new HashMap<>();
        Map<String, Object> data = jsonObject.toMap();
        data.forEach((key, value) -> {
            String valueStr = value instanceof Collection || value instanceof Map ? EmbedJson.encode(value) : GeneralUtils.objectToString(value);
            itemData.put(key, valueStr);
        });
        String id = StringUtils.isEmpty(itemData.get("id")) ? UUIDUtil.generate() : itemData.get("id");
        JSONObject props = JSONObject.mapFrom(data.get("props"));
        String creator = props != null ? props.getString(ReuseTemplateConstants.ReuseCenterInfos.CREATOR) : "";
        itemData.put(ReuseResourceItem.PropertyKey.ID.getNameInXML(), id);
        itemData.put(ReuseResourceItem.PropertyKey.NAME.getNameInXML(), itemData.get("applicationName"));
        itemData.put(ReuseResourceItem.PropertyKey.CREATOR.getNameInXML(), creator);
        return itemData;
    }

    @Override
    public void reload(com.fr.plugin.wysiwyg.reuse.ReuseResourceType reuseResourceType) {
        // This reuses the lazily created info, so the first call builds every type and then
        // rebuilds this one.
        reload(reuseResourceType, getReuseResourceInfo());
    }

    @Override
    public JSONArray listGroups(ReuseResourceType reuseResourceType) {
        return JSONArray.create();
    }


    @Override
    public boolean createGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName) {
        throw new UnsupportedOperationException("M_APP unsupported create group.");
    }

    @Override
    public boolean deleteGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName) {
        throw new UnsupportedOperationException("M_APP unsupported delete group.");
    }

    @Override
    public boolean renameGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName, String newGroupName) {
        throw new UnsupportedOperationException("M_APP unsupported rename group.");
    }

    /**
     * Keeps each item whose name matches the keyword and whose tags are accepted, and adds its
     * properties plus the path of the group that holds it. A root path visits every group under
     * the type's root recursively. Any other path lists only that group's direct items, and an
     * unknown path yields an empty array.
     */
    @Override
    public JSONArray listItems(ReuseResourceType reuseResourceType, String[] parentPath, String searchKeyword, Map<String, String[]> tags) {
        final JSONArray result = new JSONArray();
        Consumer<ReuseResourceItem> action = item -> {
            if (MatchHelper.isMatch(item.getName(), searchKeyword) && item.acceptTags(tags)) {
                ReuseResourceGroup group = getReuseResourceInfo().findGroup(item.getID());
                result.put(item.toJSONOnlyProps().put("groupPath", ReuseResourceGroupHelper.getGroupPath(group)));
            }
        };
        if (ReuseResourceGroupHelper.isRootGroup(parentPath)) {
            getReuseResourceInfo().traversalAllItem(convertType(reuseResourceType), action);
        } else {
            ReuseResourceGroup group = getReuseResourceInfo().findGroupReturnNull(convertType(reuseResourceType), parentPath);
            if (group != null) {
                DBReuseResourceInfo.traversalGroupItem(group, action);
            }
        }
        return result;
    }

    @Override
    public void deleteItemWithName(ReuseResourceType reuseResourceType, String[] parentPath, String name) {
        throw new UnsupportedOperationException("M_APP unsupported delete item with name.");
    }

    @Override
    public JSONObject createItem(ReuseResourceType reuseResourceType, String[] groupPath, Map<String, String> props, InputStream data) {
        throw new UnsupportedOperationException("M_APP unsupported create item.");
    }

    /**
     * Returns false at once for an unknown group. For each ID the application is deleted through
     * the service, and the item is removed from the group even when that delete fails. A failure
     * is logged and only sets the result to false. For example, ids [a, b] with a failing leaves
     * both removed and returns false.
     */
    @Override
    public boolean deleteItem(ReuseResourceType reuseResourceType, String[] parentPath, String[] ids) {
        ReuseResourceGroup group = getReuseResourceInfo().findGroupReturnNull(convertType(reuseResourceType), parentPath);
        boolean result = true;
        if (group != null) {
            for (String id: ids) {
                try {
                    ApplicationServiceBridge.getInstance().deleteApp(id);
                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e, e.getMessage());
                    result = false;
                }
                group.deleteItem(id);
            }
        } else {
            return false;
        }
        return result;
    }

    @Override
    public boolean move(ReuseResourceType reuseResourceType, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite) {
        throw new UnsupportedOperationException("M_APP unsupported move.");
    }

    @Override
    public String updateCoverImage(ReuseResourceType reuseResourceType, String[] parentPath, String id, byte[] data) {
        throw new UnsupportedOperationException("M_APP unsupported update cover image.");
    }

    /**
     * Maps the platform's resource type to the reuse core's type, which is the key for roots.
     */
    private com.lorbenex.app.reuse.core.entity.type.ReuseResourceType convertType(com.fr.plugin.wysiwyg.reuse.ReuseResourceType reuseResourceType) {
        return ReuseObjectConvertUtils.convertType(reuseResourceType);
    }
}
