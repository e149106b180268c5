package com.talmeria.plugin.app.reuse.example.utils;

import com.fr.data.impl.Connection;
import com.fr.file.ConnectionConfig;
import com.talmeria.plugin.app.reuse.example.ExampleUtils;
import com.talmeria.plugin.app.reuse.example.core.ExampleDBConnection;

public class ExampleDBConnectionHelper {

    /**
     * Connection to the example database of the app directory appDataPath.
     */
    public static Connection env(String appDataPath) {
        return new ExampleDBConnection(ExampleUtils.env(appDataPath));
    }

    /**
     * "AppData" is the example database of the current session or edited template; any other
     * name is looked up in the connection config and may give null.
     */
    public static Connection getConnection(String name) {
        if ("AppData".equals(name)) {
            return env(null);
        }
        return ConnectionConfig.getInstance().getConnection(name);
    }
}
