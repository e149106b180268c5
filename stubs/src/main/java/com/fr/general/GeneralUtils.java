// Stand-in for the host's general helpers.
package com.fr.general;

import com.fr.host.HostSettings;

public class GeneralUtils {

    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String getVersion() {
        return HostSettings.designerVersion();
    }
}
