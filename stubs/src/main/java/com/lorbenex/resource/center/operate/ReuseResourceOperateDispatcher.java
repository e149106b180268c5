// Stand-in for the resource-centre library's dispatcher of item operations.
package com.lorbenex.resource.center.operate;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.ReuseResourceUtils;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.lorbenex.resource.center.item.ReuseResourceItem;

import java.io.InputStream;
import java.util.Map;

public class ReuseResourceOperateDispatcher {
    public static ReuseResourceItem getReuseItem(String id) {
        ReuseResourceType type = ReuseResourceInfoManager.findReuseResourceType(id);
        if (type == null) {
            throw new IllegalArgumentException("No reuse resource " + id);
        }
        return ResourceCenterExtensions.ITEM_FACTORIES.get(type).load(id);
    }

    public static ReuseResourceInfoManager.ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props) {
        return ReuseResourceInfoManager.createItem(type, groupPath, props);
    }

    public static String mainContentFilePath(String id) {
        for (String path : ReuseResourceInfoManager.listInnerResource(id)) {
            if (ReuseResourceUtils.isMainContentFilePath(path) || path.matches("biz/[^/]+/mainContentFileName\\.[^/.]+")) {
                return path;
            }
        }
        return null;
    }

    public static InputStream readInnerResource(String id, String path) {
        return ReuseResourceInfoManager.readInnerResource(id, path);
    }
}
