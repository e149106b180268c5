// Stand-in for the resource-centre library's answer of the app market.
package com.lorbenex.resource.center.core;

public interface IShopResponse {
    int getStatusCode();

    String getContent();
}
