/*
 * Adapts the designer's reuse-resource manager interface onto a separate resource-center
 * implementation. Each override converts any designer-side type among its arguments (resource
 * type, item, same-ID choice) through ReuseObjectConvertUtils. It then calls either the
 * per-instance IResourceCenter service or the static ReuseResourceInfoManager, and converts a
 * returned type or item back the same way. Groups, listing, item deletion by id, moving, metadata
 * and cover updates go through the service. Reset, inner resources, path lookups and item creation
 * go to the static manager. The only state the class holds is the service field, and a shared
 * INSTANCE is exposed.
 */
package com.talmeria.plugin.app.reuse.center;

import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.ResourceCenterImpl;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.reuse.DefaultReuseResourceManager;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.plugin.wysiwyg.reuse.SameIDSolution;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseFileReuseResourceInnerManager;
import com.fr.plugin.wysiwyg.reuse.item.ReuseResourceItem;
import com.talmeria.plugin.app.reuse.center.utils.ReuseObjectConvertUtils;

import java.io.InputStream;
import java.util.Map;
import java.util.function.Consumer;

public class DesignerResourceManager extends BaseFileReuseResourceInnerManager {

    /**
     * A ResourceCenterImpl is created for each manager object, so calls routed through service on
     * INSTANCE all reach the same implementation object.
     */
    private final IResourceCenter service = new ResourceCenterImpl();

    /**
     * Created during class initialisation; service is an instance field, so it is already set
     * inside this constructor call whatever the declaration order.
     */
    public static final DesignerResourceManager INSTANCE = new DesignerResourceManager();

    @Override
    public void reset() {
        // Reset goes to the static manager, not to the service field used by the group and listing
        // methods.
        ReuseResourceInfoManager.reset();
    }

    @Override
    public void reload(ReuseResourceType reuseResourceType) {
        service.reload(convertType(reuseResourceType));
    }

    @Override
    public JSONArray listGroups(ReuseResourceType reuseResourceType) {
        return service.listGroups(convertType(reuseResourceType));
    }

    @Override
    public boolean createGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName) {
        return service.createGroup(convertType(reuseResourceType), parentPath, groupName);
    }

    @Override
    public boolean deleteGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName) {
        return service.deleteGroup(convertType(reuseResourceType), parentPath, groupName);
    }

    @Override
    public boolean renameGroup(ReuseResourceType reuseResourceType, String[] parentPath, String groupName, String newGroupName) {
        return service.renameGroup(convertType(reuseResourceType), parentPath, groupName, newGroupName);
    }

    @Override
    public JSONArray listItems(ReuseResourceType reuseResourceType, String[] parentPath, String searchKeyword, Map<String, String[]> tags) {
        return service.listItems(convertType(reuseResourceType), parentPath, searchKeyword, tags);
    }

    @Override
    public boolean deleteItem(ReuseResourceType reuseResourceType, String[] parentPath, String[] ids) {
        return service.deleteItem(convertType(reuseResourceType), parentPath, ids);
    }

    @Override
    public void deleteItemWithName(ReuseResourceType reuseResourceType, String[] parentPath, String name) {
        ReuseResourceInfoManager.deleteItemWithName(convertType(reuseResourceType), parentPath, name);
    }

    @Override
    public boolean updateItemInfoXml(ReuseResourceType reuseResourceType, String[] parentPath, String id, Map<String, String> propertyKVs) {
        return service.updateItemInfoXml(convertType(reuseResourceType), parentPath, id, propertyKVs);
    }

    @Override
    public String updateCoverImage(ReuseResourceType reuseResourceType, String[] parentPath, String id, byte[] data) {
        // The update's own result is ignored; the URL is then read from the item looked up by id
        // alone, after the cover has been written, so it reflects the new image.
        service.updateCoverImage(convertType(reuseResourceType), parentPath, id, data);
        return service.getReuseItem(id).coverURL();
    }

    @Override
    public boolean move(ReuseResourceType reuseResourceType, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite) {
        return service.move(convertType(reuseResourceType), parentPath, newParentPath, ids, reWrite);
    }

    @Override
    public String mainContentFilePath(String pluginID) {
        return ReuseResourceInfoManager.mainContentFilePath(pluginID);
    }

    @Override
    public String mainContentFilePath(ReuseResourceItem reuseResourceItem, String mainContentFile) {
        // The designer item is converted into the resource-center item before the static path
        // lookup, and the path string comes back unchanged.
        return ReuseResourceInfoManager.mainContentFilePath(convertItem(reuseResourceItem), mainContentFile);
    }

    @Override
    public InputStream readInnerResource(String contentImageID, String image) {
        return ReuseResourceInfoManager.readInnerResource(contentImageID, image);
    }

    @Override
    public JSONObject getReuseItemJSON(String pluginID) {
        return ReuseResourceInfoManager.getReuseItemJSON(pluginID);
    }

    @Override
    public ReuseResourceItem getReuseItem(String pluginID) {
        // The lookup goes through the service, and its item is converted back into the
        // designer-side item type.
        return convertItem(service.getReuseItem(pluginID));
    }

    @Override
    public byte[] readFullyInnerResource(String contentImageID, String image) {
        return ReuseResourceInfoManager.readFullyInnerResource(contentImageID, image);
    }

    @Override
    public String reuseResourcePath(String reuseResWidgetID) {
        return ReuseResourceInfoManager.reuseResourcePath(reuseResWidgetID);
    }

    @Override
    public boolean existInnerResource(String reuseResourceID, String imagePath) {
        return ReuseResourceInfoManager.existInnerResource(reuseResourceID, imagePath);
    }

    @Override
    public long lastModified(String preID, String borderPath) {
        return ReuseResourceInfoManager.lastModified(preID, borderPath);
    }

    @Override
    public String[] listInnerResource(String reuseResourceID) {
        return ReuseResourceInfoManager.listInnerResource(reuseResourceID);
    }

    @Override
    public boolean isDirectoryInnerResource(String reuseResourceID, String listedPath) {
        return ReuseResourceInfoManager.isDirectoryInnerResource(reuseResourceID, listedPath);
    }

    @Override
    public void writeInnerResource(String pluginID, String fullPath, byte[] bytes) {
        ReuseResourceInfoManager.writeInnerResource(pluginID, fullPath, bytes);
    }

    @Override
    public void traversalAllItem(ReuseResourceType reuseResourceType, Consumer<ReuseResourceItem> action) {
        // The caller's consumer is wrapped so that each resource-center item is converted during
        // the traversal, one item at a time, before the action sees it.
        ReuseResourceInfoManager.traversalAllItem(convertType(reuseResourceType), reuseResourceItem -> action.accept(convertItem(reuseResourceItem)));
    }

    @Override
    public JSONArray getResourceItemGroupPath(String id) {
        return ReuseResourceInfoManager.getResourceItemGroupPath(id);
    }

    @Override
    public String findResourceItemPath(String id) {
        return ReuseResourceInfoManager.findResourceItemPath(id);
    }

    @Override
    public ReuseResourceType findReuseResourceType(String pluginID) {
        // This uses the opposite conversion direction, turning the resource-center type found for
        // the ID into the designer type.
        return convertType(ReuseResourceInfoManager.findReuseResourceType(pluginID));
    }

    @Override
    public JSONObject createItem(ReuseResourceType reuseResourceType, String[] groupPath, String id, Map<String, String> propertyKVs, InputStream fullPkgInputStream, boolean useOldInfo, SameIDSolution sameIDSolution) {
        // The same-ID choice is converted as well as the type, so the static manager receives only
        // resource-center types.
        return ReuseResourceInfoManager.createItem(convertType(reuseResourceType), groupPath, id, propertyKVs, fullPkgInputStream, useOldInfo, convertIdSolution(sameIDSolution));
    }

    @Override
    public JSONObject createItemDeleteSameName(ReuseResourceType reuseResourceType, String[] groupPath, Map<String, String> propertyKVs, InputStream fullPkgInputStream) {
        return ReuseResourceInfoManager.createItemDeleteSameName(convertType(reuseResourceType), groupPath, propertyKVs, fullPkgInputStream);
    }

    @Override
    public JSONObject createItem(ReuseResourceType reuseResourceType, String[] groupPath, Map<String, String> propertyKVs, InputStream fullPkgInputStream) {
        return ReuseResourceInfoManager.createItem(convertType(reuseResourceType), groupPath, propertyKVs, fullPkgInputStream);
    }

    @Override
    public boolean alreadyHas(String reuseResourceID) {
        return ReuseResourceInfoManager.alreadyHas(reuseResourceID);
    }

    @Override
    public DefaultReuseResourceManager.ReuseResourceGenerator createItem(ReuseResourceType reuseResourceType, String[] groupPath, Map<String, String> propertyKVs) {
        // The resource-center generator is returned unfinished, so the caller's content goes into
        // the one item that its done() creates.
        return (DefaultReuseResourceManager.ReuseResourceGenerator) ReuseResourceInfoManager.createItem(convertType(reuseResourceType), groupPath, propertyKVs);
    }

    /**
     * These overloads differ only in conversion direction, so Java chooses one by the static type
     * of the argument; each delegates to ReuseObjectConvertUtils.
     */
    private com.lorbenex.app.reuse.core.entity.type.ReuseResourceType convertType(ReuseResourceType reuseResourceType) {
        return ReuseObjectConvertUtils.convertType(reuseResourceType);
    }

    private ReuseResourceType convertType(com.lorbenex.app.reuse.core.entity.type.ReuseResourceType reuseResourceType) {
        return ReuseObjectConvertUtils.convertType(reuseResourceType);
    }

    private ReuseResourceItem convertItem(com.lorbenex.resource.center.item.ReuseResourceItem item) {
        return ReuseObjectConvertUtils.convertItem(item);
    }

    private com.lorbenex.resource.center.item.ReuseResourceItem convertItem(ReuseResourceItem item) {
        return ReuseObjectConvertUtils.convertItem(item);
    }

    private com.lorbenex.resource.center.SameIDSolution convertIdSolution(SameIDSolution sameIDSolution) {
        return ReuseObjectConvertUtils.convertIdSolution(sameIDSolution);
    }
}
