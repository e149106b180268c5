// Stand-in for the dashboard plug-in's FineVisFocusPointHelper.
package com.fr.plugin.wysiwyg.focuspoint;

import com.fr.host.HostSettings;

public class FineVisFocusPointHelper {
    public static String getVisVersion() {
        return HostSettings.fvsVersion();
    }
}
