// Stand-in for the host's StopWatch.
package com.fr.third.org.apache.commons.lang3.time;

public class StopWatch {
}
