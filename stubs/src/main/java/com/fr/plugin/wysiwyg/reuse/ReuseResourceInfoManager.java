// Stand-in for the dashboard plug-in's ReuseResourceInfoManager: reads through the registered file resource manager, else from the resource-centre library.
package com.fr.plugin.wysiwyg.reuse;

import com.fr.plugin.wysiwyg.reuse.extension.ReuseExtensionManager;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseFileReuseResourceInnerManager;

import java.io.InputStream;

public class ReuseResourceInfoManager {
    public static InputStream readInnerResource(String reuseResourceID, String path) {
        BaseFileReuseResourceInnerManager manager = ReuseExtensionManager.getFileResourceManager();
        return manager == null ? com.lorbenex.resource.center.ReuseResourceInfoManager.readInnerResource(reuseResourceID, path)
                : manager.readInnerResource(reuseResourceID, path);
    }
}
