// Stand-in for the host's IShopResponse.
package com.lorbenex.resource.center.core;

public class IShopResponse {
}
