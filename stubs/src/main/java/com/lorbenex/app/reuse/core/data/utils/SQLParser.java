// Stand-in for the reuse engine's SQL name helpers.
package com.lorbenex.app.reuse.core.data.utils;

public class SQLParser {

    public static String getNameWithoutQuota(String s) {
        if (s == null) {
            return null;
        }
        String name = s.trim();
        if (name.length() >= 2) {
            char first = name.charAt(0);
            char last = name.charAt(name.length() - 1);
            if ((first == '"' && last == '"') || (first == '`' && last == '`') || (first == '[' && last == ']')) {
                return name.substring(1, name.length() - 1);
            }
        }
        return name;
    }
}
