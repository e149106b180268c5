// Stand-in for the host's HiDPI check.
package com.fr.base.svg;

public class SystemScaleUtils {

    public static boolean isJreHiDPIEnabled() {
        return !System.getProperty("java.specification.version").startsWith("1.")
                && !"false".equals(System.getProperty("sun.java2d.uiScale.enabled"));
    }
}
