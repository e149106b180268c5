// Stand-in for the dashboard plug-in's ReuseResourceInfoManager, reading from the resource-centre library.
package com.fr.plugin.wysiwyg.reuse;

import java.io.InputStream;

public class ReuseResourceInfoManager {
    public static InputStream readInnerResource(String reuseResourceID, String path) {
        return com.lorbenex.resource.center.ReuseResourceInfoManager.readInnerResource(reuseResourceID, path);
    }
}
