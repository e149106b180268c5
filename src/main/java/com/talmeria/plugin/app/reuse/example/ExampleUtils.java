package com.talmeria.plugin.app.reuse.example;

import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;

public class ExampleUtils {

    /**
     * The example database of the app directory envDir. With an empty envDir the directory is
     * taken, on first use, from the session's or the edited template's path.
     */
    public static ExampleDB env(String envDir) {
        return ExampleDBRegistry.getInstance().create(new ExampleDBProperties()
                .setProperty(H2ExampleDB.TYPE, H2ExampleDB.ENV_TYPE)
                .setProperty(H2ExampleDB.ENV_DIR, envDir));
    }
}
