// Stand-in for the reuse engine's path helpers; relative paths are in the workspace folder.
package com.lorbenex.app.reuse.utils;

import com.fr.host.HostSettings;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReuseFileUtils {

    private static final String REPORTLETS = "reportlets";
    private static final Pattern NUMBERED = Pattern.compile("^(.*)\\((\\d+)\\)$");

    public static String pathJoin(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            String p = part.replace('\\', '/');
            if (sb.length() > 0) {
                while (p.startsWith("/")) {
                    p = p.substring(1);
                }
                if (sb.charAt(sb.length() - 1) != '/') {
                    sb.append('/');
                }
            }
            sb.append(p);
        }
        return sb.toString().replaceAll("(?<!:)/{2,}", "/");
    }

    public static String getName(String path) {
        String p = path.replace('\\', '/');
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static String getSuffix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String absolutePath(String path) {
        File file = new File(path);
        return file.isAbsolute() ? file.getPath() : new File(HostSettings.workspace(), path).getAbsolutePath();
    }

    public static String removeReportletsPrefix(String path) {
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.equals(REPORTLETS)) {
            return "";
        }
        return p.startsWith(REPORTLETS + "/") ? p.substring(REPORTLETS.length() + 1) : p;
    }

    public static FileNameGenerator uniqueFileNameGenerator() {
        return name -> {
            Matcher matcher = NUMBERED.matcher(name);
            if (matcher.matches()) {
                return matcher.group(1) + "(" + (Long.parseLong(matcher.group(2)) + 1) + ")";
            }
            return name + "(1)";
        };
    }

    public interface FileNameGenerator {

        String genDir(String name);
    }
}
