package com.talmeria.plugin.app.reuse.example;

import java.util.Map;

/**
 * The database an app ships with its templates: how to reach it over JDBC.
 */
public interface ExampleDB {

    String driver();

    String url();

    /**
     * The local file the database lives in.
     */
    String path();

    String userName();

    /**
     * Extra JDBC connection properties; null when there are none.
     */
    Map<String, String> properties();
}
