// Stand-in for the resource-centre library's service: each operation goes to the registered manager of its type, whose calls back do the store's work; the market folder.
package com.lorbenex.resource.center.core;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.reuse.extension.ReuseExtensionManager;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseDBReuseResourceManager;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseFileReuseResourceInnerManager;
import com.fr.stable.StringUtils;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.resource.center.ReuseConstants;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.bridge.shop.ShopBridge;
import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.apply.ResourceApplierImpl;
import com.lorbenex.resource.center.core.env.ResourceEnvProviderImpl;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.lorbenex.resource.center.core.manage.ResourceManagerImpl;
import com.lorbenex.resource.center.core.shop.ResourceShopBridgeImpl;
import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.group.ReuseResourceGroupHelper;
import com.lorbenex.resource.center.group.ReuseResourceGroupIO;
import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateRPC;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.lorbenex.resource.center.operate.ReuseResourceOperateDispatcher;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class ResourceCenterImpl implements IResourceCenter {
    private static final ThreadLocal<Boolean> HANDED = new ThreadLocal<>();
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

    public static ReuseResourceType type(String fileExt) {
        for (ReuseResourceType type : ExtensionManager.REUSE_TYPES.getAll()) {
            if (type.fileExt().equals(fileExt)) {
                return type;
            }
        }
        com.fr.plugin.wysiwyg.reuse.ReuseResourceType parsed = com.fr.plugin.wysiwyg.reuse.ReuseResourceType.parse(fileExt);
        return parsed != null && db(parsed) != null ? new ReuseResourceType(parsed.folderName(), parsed.fileExt()) : ReuseResourceType.UNKNOWN;
    }

    private static BaseDBReuseResourceManager db(com.fr.plugin.wysiwyg.reuse.ReuseResourceType type) {
        return com.fr.plugin.wysiwyg.reuse.ReuseResourceType.getDBResourceTypes().contains(type) ? ReuseExtensionManager.getDBResourceManager() : null;
    }

    /**
     * Hands the call to the registered manager of the type, the database one or the file one; calls that the file manager makes
     * back into a service do the store's work.
     */
    private static <T> T dispatch(ReuseResourceType type, BiFunction<BaseDBReuseResourceManager, com.fr.plugin.wysiwyg.reuse.ReuseResourceType, T> db,
                                  BiFunction<BaseFileReuseResourceInnerManager, com.fr.plugin.wysiwyg.reuse.ReuseResourceType, T> file, Supplier<T> store) {
        com.fr.plugin.wysiwyg.reuse.ReuseResourceType parsed = com.fr.plugin.wysiwyg.reuse.ReuseResourceType.parse(type.fileExt());
        if (db(parsed) != null) {
            return db.apply(db(parsed), parsed);
        }
        BaseFileReuseResourceInnerManager manager = ReuseExtensionManager.getFileResourceManager();
        if (parsed == null || manager == null || HANDED.get() != null) {
            return store.get();
        }
        HANDED.set(true);
        try {
            return file.apply(manager, parsed);
        } finally {
            HANDED.remove();
        }
    }

    public String downloadReuseFromShop(DownloadReuseRequest request, DownloadProgress progress) throws Exception {
        progress.updateLoadingText(request.progressTitle);
        File file = null;
        try {
            progress.start();
            file = new File(ShopBridge.download(request, UUID.randomUUID().toString(), progress));
            Map<String, String> props = new HashMap<>();
            props.put(ReuseResourceItem.PropertyKey.NAME.getNameInXML(), request.name);
            boolean rewrite = Boolean.TRUE.equals(request.reuseOptions.optOption("rewrite", false));
            try (InputStream in = new FileInputStream(file)) {
                return (StringUtils.isEmpty(request.fileName) && !rewrite ? manager.createItem(type(request.resourceType), request.groupPath, props, in)
                        : manager.createItem(type(request.resourceType), request.groupPath, props, in, new ResourceCreateOptions(request.fileName, rewrite))).toString();
            }
        } finally {
            FileUtils.deleteQuietly(file);
            progress.done();
        }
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
        dispatch(type, (db, t) -> {
            db.reload(t);
            return null;
        }, (file, t) -> {
            file.reload(t);
            return null;
        }, () -> {
            ReuseResourceInfoManager.reset();
            return null;
        });
    }

    @Override
    public JSONArray listGroups(ReuseResourceType type) {
        return dispatch(type, BaseDBReuseResourceManager::listGroups, BaseFileReuseResourceInnerManager::listGroups,
                () -> groups(ReuseResourceInfoManager.getRootGroup(type)));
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
        return dispatch(type, (db, t) -> db.listItems(t, parentPath, searchKeyword, tags), (file, t) -> file.listItems(t, parentPath, searchKeyword, tags), () -> {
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
        });
    }

    @Override
    public ReuseResourceItem getReuseItem(String id) {
        return ReuseResourceOperateDispatcher.getReuseItem(id);
    }

    @Override
    public InputStream readCoverImage(String id) {
        return com.fr.plugin.wysiwyg.reuse.ReuseResourceInfoManager.readInnerResource(id, ReuseConstants.COVER_IMAGE_PATH);
    }

    @Override
    public boolean createGroup(ReuseResourceType type, String[] parentPath, String groupName) {
        return dispatch(type, (db, t) -> db.createGroup(t, parentPath, groupName), (file, t) -> file.createGroup(t, parentPath, groupName), () -> {
            File group = new File(ReuseResourceGroupIO.folder(type, parentPath), groupName);
            boolean done = !group.exists() && group.mkdirs();
            ReuseResourceInfoManager.reset();
            return done;
        });
    }

    @Override
    public boolean deleteGroup(ReuseResourceType type, String[] parentPath, String groupName) {
        return dispatch(type, (db, t) -> db.deleteGroup(t, parentPath, groupName), (file, t) -> file.deleteGroup(t, parentPath, groupName), () -> {
            File group = new File(ReuseResourceGroupIO.folder(type, parentPath), groupName);
            boolean done = group.isDirectory() && FileUtils.deleteQuietly(group);
            ReuseResourceInfoManager.reset();
            return done;
        });
    }

    @Override
    public boolean renameGroup(ReuseResourceType type, String[] parentPath, String groupName, String newGroupName) {
        return dispatch(type, (db, t) -> db.renameGroup(t, parentPath, groupName, newGroupName), (file, t) -> file.renameGroup(t, parentPath, groupName, newGroupName), () -> {
            File group = new File(ReuseResourceGroupIO.folder(type, parentPath), groupName);
            File renamed = new File(ReuseResourceGroupIO.folder(type, parentPath), newGroupName);
            boolean done = group.isDirectory() && !renamed.exists() && group.renameTo(renamed);
            ReuseResourceInfoManager.reset();
            return done;
        });
    }

    private static File item(ReuseResourceType type, String[] parentPath, String id) {
        return new File(ReuseResourceGroupIO.folder(type, parentPath), id + type.fileSuffix());
    }

    @Override
    public boolean deleteItem(ReuseResourceType type, String[] parentPath, String[] ids) {
        return dispatch(type, (db, t) -> db.deleteItem(t, parentPath, ids), (file, t) -> file.deleteItem(t, parentPath, ids), () -> {
            boolean done = true;
            for (String id : ids) {
                done &= item(type, parentPath, id).delete();
            }
            ReuseResourceInfoManager.reset();
            return done;
        });
    }

    @Override
    public boolean updateItemInfoXml(ReuseResourceType type, String[] parentPath, String id, Map<String, String> props) {
        if (!item(type, parentPath, id).isFile()) {
            return false;
        }
        return dispatch(type, (db, t) -> false, (file, t) -> file.updateItemInfoXml(t, parentPath, id, props), () -> {
            ReuseResourceInfoManager.updateItemInfo(type, ReuseResourceGroupIO.itemPath(type, parentPath, id), props);
            ReuseResourceInfoManager.reset();
            return true;
        });
    }

    @Override
    public boolean updateCoverImage(ReuseResourceType type, String[] parentPath, String id, byte[] data) {
        if (db(com.fr.plugin.wysiwyg.reuse.ReuseResourceType.parse(type.fileExt())) == null && !item(type, parentPath, id).isFile()) {
            return false;
        }
        return dispatch(type, (db, t) -> db.updateCoverImage(t, parentPath, id, data) != null, (file, t) -> file.updateCoverImage(t, parentPath, id, data) != null, () -> {
            Zip4jOperateRPC.getInstance().get().write(ReuseResourceGroupIO.itemPath(type, parentPath, id), ReuseConstants.COVER_IMAGE_PATH, data);
            ReuseResourceInfoManager.reset();
            return true;
        });
    }

    @Override
    public boolean move(ReuseResourceType type, String[] parentPath, String[] newParentPath, String[] ids, boolean reWrite) {
        return dispatch(type, (db, t) -> db.move(t, parentPath, newParentPath, ids, reWrite), (file, t) -> file.move(t, parentPath, newParentPath, ids, reWrite), () -> {
            for (String id : ids) {
                if (!item(type, parentPath, id).isFile() || !reWrite && item(type, newParentPath, id).exists()) {
                    return false;
                }
            }
            try {
                for (String id : ids) {
                    Files.createDirectories(ReuseResourceGroupIO.folder(type, newParentPath).toPath());
                    Files.move(item(type, parentPath, id).toPath(), item(type, newParentPath, id).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                ReuseResourceInfoManager.reset();
            }
            return true;
        });
    }
}
