// Stand-in for the resource-centre library's bridge to the app market.
package com.lorbenex.resource.center.core.shop;

import com.lorbenex.resource.center.core.IShopResponse;

public class ResourceShopBridgeImpl {
    public IShopResponse getSthFromShop(String url, String params) throws Exception {
        throw new UnsupportedOperationException();
    }

    public IShopResponse postSthToShop(String url, Integer usefulType, String params) throws Exception {
        throw new UnsupportedOperationException();
    }

    public IShopResponse postSthToShop(String url, String body) throws Exception {
        throw new UnsupportedOperationException();
    }
}
