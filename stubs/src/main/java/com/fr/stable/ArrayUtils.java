// Stand-in for the host's array helpers.
package com.fr.stable;

public class ArrayUtils {

    public static byte[] addAll(byte[] a, byte[] b) {
        return org.apache.commons.lang3.ArrayUtils.addAll(a, b);
    }
}
