// Stand-in for the host's resource module context.
package com.fr.io.context;

import com.fr.host.HostSettings;

public class ResourceModuleContext {

    public static Config getConfig() {
        return new Config();
    }

    public static class Config {

        public String getWorkRoot() {
            return HostSettings.workspace().getAbsolutePath();
        }
    }
}
