// Stand-in for the host's common stream helpers.
package com.fr.general;

import java.io.InputStream;

public class CommonIOUtils {

    public static byte[] inputStream2Bytes(InputStream in) {
        return IOUtils.inputStream2Bytes(in);
    }
}
