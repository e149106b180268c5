// Stand-in for the resource-centre library's store: reads the packages of every registered type from the workspace.
package com.lorbenex.resource.center;

import com.fr.host.HostSettings;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.group.ReuseResourceGroupHelper;
import com.lorbenex.resource.center.group.ReuseResourceGroupIO;
import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateRPC;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.lorbenex.resource.center.operate.ReuseResourceOperateDispatcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class ReuseResourceInfoManager {
    private static final Map<String, ReuseResourceGroup> ROOTS = new ConcurrentHashMap<>();
    private static final Map<String, ReuseResourceGroup> GROUPS = new ConcurrentHashMap<>();
    private static final ReuseResourceInfo INFO = new ReuseResourceInfo() {
        @Override
        public void addCache(ReuseResourceGroup group, ReuseResourceItem item) {
            GROUPS.put(item.getID(), group);
        }
    };

    public static synchronized ReuseResourceGroup getRootGroup(ReuseResourceType type) {
        return ROOTS.computeIfAbsent(type.extensionKey(), key -> ReuseResourceGroupIO.read(type, INFO));
    }

    private static ReuseResourceGroup group(String id) {
        ExtensionManager.REUSE_TYPES.getAll().forEach(ReuseResourceInfoManager::getRootGroup);
        return id == null ? null : GROUPS.get(id);
    }

    public static synchronized void reset() {
        ROOTS.clear();
        GROUPS.clear();
    }

    public static void traversalAllItem(ReuseResourceType type, Consumer<ReuseResourceItem> action) {
        traversal(getRootGroup(type), action);
    }

    private static void traversal(ReuseResourceGroup group, Consumer<ReuseResourceItem> action) {
        group.items().forEach(action);
        group.childrenGroups().forEach(child -> traversal(child, action));
    }

    public static boolean alreadyHas(String id) {
        return group(id) != null;
    }

    public static ReuseResourceType findReuseResourceType(String id) {
        ReuseResourceGroup group = group(id);
        return group == null ? null : group.getReuseResourceType();
    }

    public static String findResourceItemPath(String id) {
        ReuseResourceGroup group = group(id);
        return group == null ? null : ReuseResourceGroupIO.path(group) + "/" + id + group.getReuseResourceType().fileSuffix();
    }

    public static String reuseResourcePath(String id) {
        String path = findResourceItemPath(id);
        if (path == null) {
            throw new IllegalArgumentException("No reuse resource " + id);
        }
        return path;
    }

    public static JSONArray getResourceItemGroupPath(String id) {
        return ReuseResourceGroupHelper.getGroupPath(group(id));
    }

    public static JSONObject getReuseItemJSON(String id) {
        ReuseResourceGroup group = group(id);
        return group == null ? null : group.getItem(id).toJSON();
    }

    public static String mainContentFilePath(String id) {
        return url(id, ReuseResourceOperateDispatcher.mainContentFilePath(id));
    }

    public static String mainContentFilePath(ReuseResourceItem item, String mainContentFile) {
        return url(item.getID(), mainContentFile);
    }

    private static String url(String id, String path) {
        return "reuse/resource/inner?id=" + id + "&path=" + path;
    }

    public static String[] listInnerResource(String id) {
        List<String> names = Zip4jOperateRPC.getInstance().get().list(reuseResourcePath(id));
        return names.toArray(new String[0]);
    }

    public static byte[] readFullyInnerResource(String id, String path) {
        return Zip4jOperateRPC.getInstance().get().read(reuseResourcePath(id), path);
    }

    public static InputStream readInnerResource(String id, String path) {
        byte[] bytes = readFullyInnerResource(id, path);
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    public static boolean existInnerResource(String id, String path) {
        for (String name : listInnerResource(id)) {
            if (name.equals(path) || name.startsWith(path + "/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDirectoryInnerResource(String id, String path) {
        for (String name : listInnerResource(id)) {
            if (name.startsWith(path.endsWith("/") ? path : path + "/")) {
                return true;
            }
        }
        return false;
    }

    public static long lastModified(String id, String path) {
        return new File(HostSettings.workspace(), reuseResourcePath(id)).lastModified();
    }

    public static void deleteItemWithName(ReuseResourceType type, String[] groupPath, String name) {
        throw new UnsupportedOperationException();
    }

    public static void writeInnerResource(String id, String path, byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    public static JSONObject createItem(ReuseResourceType type, String[] groupPath, String id, Map<String, String> props,
                                        InputStream fullPkgInputStream, boolean useOldInfo, SameIDSolution sameIDSolution) {
        throw new UnsupportedOperationException();
    }

    public static JSONObject createItemDeleteSameName(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream fullPkgInputStream) {
        throw new UnsupportedOperationException();
    }

    public static JSONObject createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream fullPkgInputStream) {
        throw new UnsupportedOperationException();
    }

    public static ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props) {
        throw new UnsupportedOperationException();
    }

    public interface ReuseResourceGenerator {
        ReuseResourceGenerator addContentMainFile(String ext, InputStream in);

        ReuseResourceGenerator addContentFile(String name, InputStream in);

        ReuseResourceGenerator addFile(String path, InputStream in);

        ReuseResourceGenerator addFile(String path, byte[] bytes);

        ReuseResourceGenerator updateDuration(double duration);

        String getMainContentFileTmpPath(String ext);

        JSONObject done();
    }
}
