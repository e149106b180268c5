// Stand-in for the host's ShopUtils.
package com.lorbenex.resource.center.bridge.shop;

public class ShopUtils {
}
