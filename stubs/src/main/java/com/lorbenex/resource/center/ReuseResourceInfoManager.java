// Stand-in for the resource-centre library's store: reads and writes the packages of every registered type in the workspace.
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

import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import net.lingala.zip4j.ZipFile;
import org.apache.commons.io.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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
        ReuseResourceGroup group = ReuseResourceGroupHelper.findGroup(getRootGroup(type), groupPath);
        for (ReuseResourceItem item : group == null ? new ArrayList<ReuseResourceItem>() : group.items()) {
            if (name != null && name.equals(item.getName())) {
                FileUtils.deleteQuietly(new File(HostSettings.workspace(), findResourceItemPath(item.getID())));
            }
        }
        reset();
    }

    public static void writeInnerResource(String id, String path, byte[] bytes) {
        Zip4jOperateRPC.getInstance().get().write(reuseResourcePath(id), path, bytes);
        reset();
    }

    public static void updateItemInfo(ReuseResourceType type, String zipPath, Map<String, String> props) {
        Map<String, String> all = new LinkedHashMap<>(ResourceCenterExtensions.ITEM_FACTORIES.get(type)
                .load(new File(HostSettings.workspace(), zipPath).getPath()).getPropsMap());
        all.putAll(props);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ReuseResourceItem>");
        all.forEach((key, value) -> xml.append('<').append(key).append('>')
                .append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(key).append('>'));
        xml.append("</ReuseResourceItem>\n");
        Zip4jOperateRPC.getInstance().get().write(zipPath, ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH, xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static JSONObject createItem(ReuseResourceType type, String[] groupPath, String id, Map<String, String> props,
                                        InputStream fullPkgInputStream, boolean useOldInfo, SameIDSolution sameIDSolution) {
        if (alreadyHas(id) && sameIDSolution == SameIDSolution.CANCEL) {
            return null;
        }
        if (alreadyHas(id) && sameIDSolution == SameIDSolution.REWRITE) {
            FileUtils.deleteQuietly(new File(HostSettings.workspace(), findResourceItemPath(id)));
        } else if (id == null || id.isEmpty() || alreadyHas(id)) {
            id = UUID.randomUUID().toString();
        }
        String zipPath = ReuseResourceGroupIO.itemPath(type, groupPath, id);
        try {
            FileUtils.copyInputStreamToFile(fullPkgInputStream, new File(HostSettings.workspace(), zipPath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!useOldInfo) {
            updateItemInfo(type, zipPath, props);
        }
        reset();
        return getReuseItemJSON(id);
    }

    public static JSONObject createItemDeleteSameName(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream fullPkgInputStream) {
        deleteItemWithName(type, groupPath, props.get(ReuseResourceItem.PropertyKey.NAME.getNameInXML()));
        return createItem(type, groupPath, props, fullPkgInputStream);
    }

    public static JSONObject createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream fullPkgInputStream) {
        return createItem(type, groupPath, null, props, fullPkgInputStream, false, SameIDSolution.KEEP_BOTH);
    }

    public static ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props) {
        try {
            return new Generator(type, groupPath, props);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Generator implements com.fr.plugin.wysiwyg.reuse.DefaultReuseResourceManager.ReuseResourceGenerator {
        private final ReuseResourceType type;
        private final String[] groupPath;
        private final Map<String, String> props;
        private final File folder = Files.createTempDirectory("reuse-item").toFile();

        private Generator(ReuseResourceType type, String[] groupPath, Map<String, String> props) throws IOException {
            this.type = type;
            this.groupPath = groupPath;
            this.props = new LinkedHashMap<>(props);
        }

        @Override
        public ReuseResourceGenerator addContentMainFile(String ext, InputStream in) {
            return addContentFile(ReuseResourceUtils.mainContentFileName(ext), in);
        }

        @Override
        public ReuseResourceGenerator addContentFile(String name, InputStream in) {
            return addFile("content/" + name, in);
        }

        @Override
        public ReuseResourceGenerator addFile(String path, InputStream in) {
            try {
                FileUtils.copyInputStreamToFile(in, new File(folder, path));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        @Override
        public ReuseResourceGenerator addFile(String path, byte[] bytes) {
            return addFile(path, new ByteArrayInputStream(bytes));
        }

        @Override
        public ReuseResourceGenerator updateDuration(double duration) {
            props.put("duration", String.valueOf(duration));
            return this;
        }

        @Override
        public String getMainContentFileTmpPath(String ext) {
            return new File(folder, "content/" + ReuseResourceUtils.mainContentFileName(ext)).getPath();
        }

        @Override
        public JSONObject done() {
            String id = UUID.randomUUID().toString();
            String zipPath = ReuseResourceGroupIO.itemPath(type, groupPath, id);
            File zip = new File(HostSettings.workspace(), zipPath);
            zip.getParentFile().mkdirs();
            try (ZipFile file = new ZipFile(zip)) {
                for (File child : folder.listFiles()) {
                    if (child.isDirectory()) {
                        file.addFolder(child);
                    } else {
                        file.addFile(child);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                FileUtils.deleteQuietly(folder);
            }
            updateItemInfo(type, zipPath, props);
            reset();
            return getReuseItemJSON(id);
        }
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
