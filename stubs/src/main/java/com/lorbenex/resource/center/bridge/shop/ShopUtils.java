// Stand-in for the resource-centre library's ShopUtils: the market user is the environment's user.
package com.lorbenex.resource.center.bridge.shop;

import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;

public class ShopUtils {
    public static String getUserId() {
        ReuseEnvManager env = ResourceCenterExtensions.REUSE_ENV.get();
        return env == null ? null : env.getUserId();
    }
}
