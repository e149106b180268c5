// Stand-in for the host's path helpers.
package com.fr.stable;

import com.fr.host.HostSettings;

public class StableUtils {

    public static String pathJoin(String... paths) {
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            if (p == null || p.isEmpty()) {
                continue;
            }
            p = p.replace('\\', '/');
            if (sb.length() == 0) {
                sb.append(p);
                continue;
            }
            boolean endSlash = sb.charAt(sb.length() - 1) == '/';
            boolean startSlash = p.startsWith("/");
            if (endSlash && startSlash) {
                sb.append(p, 1, p.length());
            } else if (!endSlash && !startSlash) {
                sb.append('/').append(p);
            } else {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static String getInstallHome() {
        return HostSettings.envHome().getAbsolutePath();
    }
}
