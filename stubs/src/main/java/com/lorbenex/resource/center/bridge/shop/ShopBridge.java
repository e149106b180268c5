// Stand-in for the host's ShopBridge.
package com.lorbenex.resource.center.bridge.shop;

public class ShopBridge {
}
