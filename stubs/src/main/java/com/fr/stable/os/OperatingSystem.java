// Stand-in for the host's operating system check.
package com.fr.stable.os;

import java.util.Locale;

public class OperatingSystem {

    private static final String NAME = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

    public static boolean isWindows() {
        return NAME.startsWith("windows");
    }

    public static boolean isMacos() {
        return NAME.startsWith("mac");
    }
}
