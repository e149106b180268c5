// Stand-in for the host's web path checks.
package com.fr;

public class BaseWebUtils {

    public static boolean isStrictInvalidResourcePath(String path) {
        if (path == null) {
            return false;
        }
        String p = path.replace('\\', '/');
        return p.contains("../") || p.endsWith("/..") || p.indexOf('\0') >= 0;
    }
}
