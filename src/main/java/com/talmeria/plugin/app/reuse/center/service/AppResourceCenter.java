/*
 * Resource center wired with the default env provider and shop bridge, an AppResourceManager, and
 * one static AppResourceApplier shared by every instance.
 */
package com.talmeria.plugin.app.reuse.center.service;

import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.ResourceCenterImpl;
import com.lorbenex.resource.center.core.env.ResourceEnvProviderImpl;
import com.lorbenex.resource.center.core.shop.ResourceShopBridgeImpl;

public class AppResourceCenter extends ResourceCenterImpl {
    private static final AppResourceApplier APPLIER = new AppResourceApplier();

    public AppResourceCenter() {
        super(new ResourceEnvProviderImpl(),
                APPLIER,
                new AppResourceManager(),
                new ResourceShopBridgeImpl());
    }

    /**
     * Forwards shop downloads to that shared applier and returns its data string.
     */
    public String applyReuseFromShop(IResourceCenter.DownloadReuseRequest downloadReuseRequest, DownloadProgress downloadProgress) throws Exception {
        return APPLIER.applyReuseFromShop(downloadReuseRequest, downloadProgress);
    }
}
