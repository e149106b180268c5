// Stand-in for the host's product constants.
package com.fr.stable;

import com.fr.host.HostSettings;

public final class ProductConstants {

    private ProductConstants() {
    }

    public static String getEnvHome() {
        return HostSettings.envHome().getAbsolutePath();
    }
}
