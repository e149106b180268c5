// Stand-in for the host's Utils.
package com.fr.base;

public class Utils {

    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }
}
