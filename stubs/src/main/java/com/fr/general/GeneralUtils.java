// Stand-in for the host's general helpers.
package com.fr.general;

import java.io.InputStream;
import java.util.Properties;

public class GeneralUtils {

    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String getVersion() {
        Properties p = new Properties();
        try (InputStream in = GeneralUtils.class.getResourceAsStream("/META-INF/maven/com.talmeria.plugin/host-stubs/pom.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return p.getProperty("version", "");
    }
}
