// Stand-in for the host's common helpers.
package com.fr.stable;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class CommonUtils {

    public static boolean deleteFile(File file) {
        return FileUtils.deleteQuietly(file);
    }
}
