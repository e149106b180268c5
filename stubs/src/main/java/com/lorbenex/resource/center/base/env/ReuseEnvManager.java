// Stand-in for the resource-centre library's view of the environment it runs in.
package com.lorbenex.resource.center.base.env;

import com.lorbenex.resource.center.base.version.CompatibleType;

import java.util.Locale;

public interface ReuseEnvManager {
    String getUsername();

    String getUserId();

    Locale getLocale();

    String getCreator();

    String getVendor();

    String getEnvVersion();

    CompatibleType compatible(String envVersion);

    boolean isDebug();

    String getDebugValue(String key);
}
