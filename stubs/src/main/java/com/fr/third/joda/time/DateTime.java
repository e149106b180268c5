// Stand-in for the host's DateTime.
package com.fr.third.joda.time;

public class DateTime {
}
