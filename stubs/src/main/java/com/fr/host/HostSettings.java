// Stand-in settings of the host: every setting the stand-ins read, from Java system properties.
package com.fr.host;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public final class HostSettings {

    private static final String TEMP = System.getProperty("java.io.tmpdir");

    private HostSettings() {
    }

    public static File workspace() {
        return new File(System.getProperty("host.workspace", new File(TEMP, "host-workspace").getPath()));
    }

    public static File envHome() {
        return new File(System.getProperty("host.env.home", new File(TEMP, "host-env").getPath()));
    }

    public static String fvsVersion() {
        return System.getProperty("host.fvs.version", "11.0");
    }

    public static String designerVersion() {
        return System.getProperty("host.designer.version", "11.0");
    }

    public static String loginUser() {
        return System.getProperty("host.login.user", "");
    }

    public static int loginUid() {
        return Integer.getInteger("host.login.uid", 0);
    }

    public static String template() {
        return System.getProperty("host.template", "");
    }

    public static String fileServer() {
        return System.getProperty("host.fileserver", "");
    }

    public static boolean exportEnable() {
        return Boolean.parseBoolean(System.getProperty("host.export.enable", "true"));
    }

    public static String serverUrl() {
        return System.getProperty("host.server.url", "http://localhost:8075/webroot/decision");
    }

    public static boolean remote() {
        return Boolean.getBoolean("host.remote");
    }

    public static String remoteRoot() {
        return System.getProperty("host.remote.root", loginUser());
    }

    public static String[] remoteAuthorities() {
        String paths = System.getProperty("host.remote.authorities", "");
        return paths.isEmpty() ? new String[0] : paths.split(",");
    }

    public static File shop() {
        return new File(System.getProperty("host.shop", new File(TEMP, "host-shop").getPath()));
    }

    public static Map<String, String> connections() {
        Map<String, String> connections = new TreeMap<>();
        System.getProperties().stringPropertyNames().stream().filter(name -> name.startsWith("host.connection."))
                .forEach(name -> connections.put(name.substring("host.connection.".length()), System.getProperty(name)));
        return connections;
    }

    public static boolean debug() {
        return Boolean.getBoolean("host.debug");
    }
}
