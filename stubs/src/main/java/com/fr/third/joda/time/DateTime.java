// Stand-in for the host's shaded joda-time DateTime.
package com.fr.third.joda.time;

/**
 * Only now and getMillis exist here, unlike joda-time's DateTime.
 */
public class DateTime {

    private final org.joda.time.DateTime time;

    private DateTime(org.joda.time.DateTime time) {
        this.time = time;
    }

    public static DateTime now() {
        return new DateTime(org.joda.time.DateTime.now());
    }

    public long getMillis() {
        return time.getMillis();
    }
}
