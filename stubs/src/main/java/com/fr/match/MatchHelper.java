// Stand-in for the host's search matcher.
package com.fr.match;

import java.util.Locale;

public class MatchHelper {

    public static boolean isMatch(String text, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }
}
