// Stand-in for the resource-centre library's ShopBridge.
package com.lorbenex.resource.center.bridge.shop;

import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.IResourceCenter;

public class ShopBridge {
    public static String download(IResourceCenter.DownloadReuseRequest request, String fileName, DownloadProgress progress) throws Exception {
        throw new UnsupportedOperationException();
    }
}
