// Stand-in for the resource-centre library's service: reads from the store, writes and market calls are later work.
package com.lorbenex.resource.center.core;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseConstants;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.apply.ResourceApplierImpl;
import com.lorbenex.resource.center.core.env.ResourceEnvProviderImpl;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.lorbenex.resource.center.core.manage.ResourceManagerImpl;
import com.lorbenex.resource.center.core.shop.ResourceShopBridgeImpl;
import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.group.ReuseResourceGroupHelper;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.lorbenex.resource.center.operate.ReuseResourceOperateDispatcher;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

public class ResourceCenterImpl implements IResourceCenter {
    protected final ResourceEnvProviderImpl envProvider;
    protected final ResourceApplierImpl applier;
    protected final ResourceManagerImpl manager;
    protected final ResourceShopBridgeImpl shopBridge;

    public ResourceCenterImpl() {
        this(new ResourceEnvProviderImpl(), new ResourceApplierImpl(), new ResourceManagerImpl(), new ResourceShopBridgeImpl());
    }

    public ResourceCenterImpl(ResourceEnvProviderImpl envProvider, ResourceApplierImpl applier, ResourceManagerImpl manager, ResourceShopBridgeImpl shopBridge) {
        this.envProvider = envProvider;
        this.applier = applier;
        this.manager = manager;
        this.shopBridge = shopBridge;
    }

    public String getUsername() {
        return envProvider.getUsername();
    }

    public String getLocale() {
        return envProvider.getLocale();
    }

    public JSONObject getReuseCreateInfo() {
        return envProvider.getReuseCreateInfo();
    }

    public DownloadReuseRequest parseDownloadData(String data) {
        JSONObject json = new JSONObject(data);
        DownloadReuseRequest request = new DownloadReuseRequest();
        request.id4Shop = json.optString("id4Shop");
        request.name = json.optString("name");
        request.fileName = json.optString("fileName");
        request.resourceType = json.optString("resourceType");
        request.progressTitle = json.optString("progressTitle");
        JSONArray groupPath = json.optJSONArray("groupPath");
        request.groupPath = new String[groupPath == null ? 0 : groupPath.length()];
        for (int i = 0; i < request.groupPath.length; i++) {
            request.groupPath[i] = groupPath.optString(i);
        }
        JSONObject options = json.optJSONObject("reuseOptions");
        for (Iterator<String> keys = options == null ? null : options.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            request.reuseOptions.putOption(key, options.opt(key));
        }
        return request;
    }

    public String downloadReuseFromShop(DownloadReuseRequest request, DownloadProgress progress) throws Exception {
        throw new UnsupportedOperationException();
    }

    public IShopResponse getSthFromShop(String url, String params) throws Exception {
        return shopBridge.getSthFromShop(url, params);
    }

    public IShopResponse postSthToShop(String url, Integer usefulType, String params) throws Exception {
        return shopBridge.postSthToShop(url, usefulType, params);
    }

    public IShopResponse postSthToShop(String url, String body) throws Exception {
        return shopBridge.postSthToShop(url, body);
    }

    @Override
    public void reload(ReuseResourceType type) {
        ReuseResourceInfoManager.reset();
    }

    @Override
    public JSONArray listGroups(ReuseResourceType type) {
        return groups(ReuseResourceInfoManager.getRootGroup(type));
    }

    private static JSONArray groups(ReuseResourceGroup group) {
        JSONArray groups = new JSONArray();
        for (ReuseResourceGroup child : group.childrenGroups()) {
            JSONArray path = ReuseResourceGroupHelper.getGroupPath(child);
            groups.put(new JSONObject().put("name", path.optString(path.length() - 1)).put("children", groups(child)));
        }
        return groups;
    }

    @Override
    public JSONArray listItems(ReuseResourceType type, String[] parentPath, String searchKeyword, Map<String, String[]> tags) {
        JSONArray items = new JSONArray();
        ReuseResourceGroup root = ReuseResourceInfoManager.getRootGroup(type);
        ReuseResourceGroup group = ReuseResourceGroupHelper.findGroup(root, parentPath);
        if (group == null) {
            return items;
        }
        ReuseEnvManager env = ResourceCenterExtensions.REUSE_ENV.get();
        Consumer<ReuseResourceItem> collect = item -> {
            String name = item.getName() == null ? "" : item.getName();
            if ((searchKeyword == null || name.toLowerCase().contains(searchKeyword.toLowerCase())) && item.acceptTags(tags)) {
                JSONObject json = item.toJSON().put("groupPath", ReuseResourceInfoManager.getResourceItemGroupPath(item.getID()));
                if (env != null) {
                    json.put("compatibleType", env.compatible(item.get(ReuseResourceItem.PropertyKey.ENV_VERSION.getNameInXML())).name());
                }
                items.put(json);
            }
        };
        if (group == root) {
            ReuseResourceInfoManager.traversalAllItem(type, collect);
        } else {
            group.items().forEach(collect);
        }
        return items;
    }

    @Override
    public ReuseResourceItem getReuseItem(String id) {
        return ReuseResourceOperateDispatcher.getReuseItem(id);
    }

    @Override
    public InputStream readCoverImage(String id) {
        return ReuseResourceInfoManager.readInnerResource(id, ReuseConstants.COVER_IMAGE_PATH);
    }

    @Override
    public boolean createGroup(ReuseResourceType type, String[] parentPath, String groupName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean deleteGroup(ReuseResourceType type, String[] parentPath, String groupName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameGroup(ReuseResourceType type, String[] parentPath, String groupName, String newGroupName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean deleteItem(ReuseResourceType type, String[] parentPath, String[] ids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean updateItemInfoXml(ReuseResourceType type, String[] parentPath, String id, Map<String, String> props) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCoverImage(ReuseResourceType type, String[] parentPath, String id, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean move(ReuseResourceType type, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite) {
        throw new UnsupportedOperationException();
    }
}
