// Stand-in for the resource-centre library's storage of groups: folders under reuse/<type folder> in the workspace.
package com.lorbenex.resource.center.group;

import com.fr.host.HostSettings;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfo;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.lorbenex.resource.center.item.ReuseResourceItem;

import java.io.File;

public class ReuseResourceGroupIO {
    private static final String ROOT = "reuse";

    public static String path(ReuseResourceGroup group) {
        StringBuilder path = new StringBuilder();
        for (ReuseResourceGroup g = group; g.getParent() != null; g = g.getParent()) {
            path.insert(0, '/' + g.getName());
        }
        return ROOT + '/' + group.getReuseResourceType().folderName() + path;
    }

    public static String path(ReuseResourceType type, String[] groupPath) {
        if (type == ReuseResourceType.UNKNOWN) {
            throw new IllegalArgumentException("Unknown reuse resource type");
        }
        return ROOT + '/' + type.folderName() + (groupPath == null || groupPath.length == 0 ? "" : '/' + String.join("/", groupPath));
    }

    public static String itemPath(ReuseResourceType type, String[] groupPath, String id) {
        return path(type, groupPath) + "/" + id + type.fileSuffix();
    }

    public static File folder(ReuseResourceType type, String[] groupPath) {
        return new File(HostSettings.workspace(), path(type, groupPath));
    }

    public static ReuseResourceGroup read(ReuseResourceType type, ReuseResourceInfo info) {
        ReuseResourceGroup root = new ReuseResourceGroup(type);
        if (type != ReuseResourceType.UNKNOWN) {
            read(root, new File(HostSettings.workspace(), path(root)), info);
        }
        return root;
    }

    private static void read(ReuseResourceGroup group, File folder, ReuseResourceInfo info) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String suffix = group.getReuseResourceType().fileSuffix();
            if (file.isDirectory()) {
                read(group.child(file.getName(), true), file, info);
            } else if (file.getName().endsWith(suffix)) {
                ReuseResourceItem item = ResourceCenterExtensions.ITEM_FACTORIES.get(group.getReuseResourceType()).load(file.getAbsolutePath());
                item.getPropsMap().put(ReuseResourceItem.PropertyKey.ID.getNameInXML(), file.getName().substring(0, file.getName().length() - suffix.length()));
                group.addItem(item, info);
            }
        }
    }
}
