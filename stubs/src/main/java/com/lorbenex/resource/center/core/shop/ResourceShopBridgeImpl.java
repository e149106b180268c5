// Stand-in for the host's ResourceShopBridgeImpl.
package com.lorbenex.resource.center.core.shop;

public class ResourceShopBridgeImpl {
}
