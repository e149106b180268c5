// Stand-in for the resource-centre library's ReuseResourceUtils.
package com.lorbenex.resource.center;

import java.util.Arrays;
import java.util.List;

public class ReuseResourceUtils {
    private static final String MAIN_CONTENT_FILE = "mainContentFile";
    private static final List<String> DYNAMIC_IMAGES = Arrays.asList("gif", "apng", "webp");

    public static String mainContentFileName(String ext) {
        return MAIN_CONTENT_FILE + "." + ext;
    }

    public static boolean isMainContentFilePath(String path) {
        return path.startsWith("content/" + MAIN_CONTENT_FILE);
    }

    public static boolean dynamicImage(String ext) {
        return ext != null && DYNAMIC_IMAGES.contains(ext.toLowerCase());
    }
}
