// Stand-in for the dashboard plug-in's version manager; the version comes from HostSettings.fvsVersion().
package com.fr.plugin.wysiwyg.version;

import com.fr.host.HostSettings;
import com.fr.plugin.wysiwyg.reuse.version.EnvVersion;

/**
 * getPluginVersion pads three parts to three digits ("10.4.1" gives "010004001"); a different
 * major part is INCOMPATIBLE, an older version DATA_COMPATIBLE.
 */
public class FVSVersionManager {
    private static final FVSVersionManager INSTANCE = new FVSVersionManager();

    public static FVSVersionManager getInstance() {
        return INSTANCE;
    }

    public String getDefaultVersion() {
        return HostSettings.fvsVersion();
    }

    public String getPluginVersion() {
        String[] parts = getDefaultVersion().split("\\.");
        StringBuilder padded = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            padded.append(String.format("%3s", i < parts.length ? parts[i] : "0").replace(' ', '0'));
        }
        return padded.toString();
    }

    public CompatibleType parseCompatibleType(String envVersion) {
        String version = getDefaultVersion();
        if (EnvVersion.compare(envVersion, version) == 0) {
            return CompatibleType.SAME_VERSION;
        }
        if (!envVersion.split("\\.")[0].equals(version.split("\\.")[0])) {
            return CompatibleType.INCOMPATIBLE;
        }
        return EnvVersion.compare(envVersion, version) < 0 ? CompatibleType.DATA_COMPATIBLE : CompatibleType.RISK_COMPATIBLE;
    }
}
