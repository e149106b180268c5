// Stand-in for the dashboard plug-in's EnvVersion: compares dotted versions number by number.
package com.fr.plugin.wysiwyg.reuse.version;

/**
 * Missing parts count as 0 and non-digits are dropped: "1.2" equals "1.2.0".
 */
public class EnvVersion {
    public static int compare(String version, String other) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = other == null ? new String[0] : other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(number(a, i), number(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
