// Stand-in for the reuse engine's holder of the app data parser.
package com.lorbenex.app.reuse.utils;

public class ReuseAppDataParseHelper {

    private static volatile Object parser;

    public static void set(Object parser) {
        ReuseAppDataParseHelper.parser = parser;
    }

    public static Object get() {
        return parser;
    }
}
