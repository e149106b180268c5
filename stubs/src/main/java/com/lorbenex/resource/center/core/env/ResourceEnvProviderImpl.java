// Stand-in for the resource-centre library's environment provider, reading the registered ReuseEnvManager.
package com.lorbenex.resource.center.core.env;

import com.fr.json.JSONObject;
import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;

public class ResourceEnvProviderImpl {
    private static ReuseEnvManager env() {
        ReuseEnvManager env = ResourceCenterExtensions.REUSE_ENV.get();
        if (env == null) {
            throw new IllegalStateException("No reuse environment is registered");
        }
        return env;
    }

    public String getUsername() {
        return env().getUsername();
    }

    public String getLocale() {
        return env().getLocale().toString();
    }

    public JSONObject getReuseCreateInfo() {
        ReuseEnvManager env = env();
        return new JSONObject().put("creator", env.getCreator()).put("vendor", env.getVendor()).put("envVersion", env.getEnvVersion());
    }
}
