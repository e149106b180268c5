package com.talmeria.plugin.app.reuse.utils;

import com.fr.stable.StringUtils;

import java.util.function.Predicate;

public class ReuseAppDBFileUtils {

    /**
     * Walks up from the parent of path and returns the first directory isAppBaseDir accepts, e.g.
     * "reportlets/a/b/c.fvs" tries "reportlets/a/b", then "reportlets/a". The reportlets root is
     * never an app directory; with no match the result is empty.
     */
    public static String getAppDataFromParentDir(String path, Predicate<String> isAppBaseDir) {
        String dir = parent(path);
        while (StringUtils.isNotEmpty(dir) && !"reportlets".equals(dir)) {
            if (isAppBaseDir.test(dir)) {
                return dir;
            }
            dir = parent(dir);
        }
        return StringUtils.EMPTY;
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? StringUtils.EMPTY : path.substring(0, slash);
    }
}
