// Stand-in for the dashboard plug-in's default reuse resource manager: hands on to the resource-centre library's store.
package com.fr.plugin.wysiwyg.reuse;

import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.resource.center.ReuseResourceInfoManager;

import java.util.Map;

/**
 * createItem matches the type against the library's registered types by file extension and folder
 * name, throwing IllegalArgumentException when none matches.
 */
public class DefaultReuseResourceManager {
    public static final DefaultReuseResourceManager INSTANCE = new DefaultReuseResourceManager();

    public ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props) {
        for (com.lorbenex.app.reuse.core.entity.type.ReuseResourceType registered : ExtensionManager.REUSE_TYPES.getAll()) {
            if (registered.fileExt().equals(type.fileExt()) && registered.folderName().equals(type.folderName())) {
                return (ReuseResourceGenerator) ReuseResourceInfoManager.createItem(registered, groupPath, props);
            }
        }
        throw new IllegalArgumentException("Unregistered reuse resource type " + type);
    }

    public interface ReuseResourceGenerator extends ReuseResourceInfoManager.ReuseResourceGenerator {
    }
}
