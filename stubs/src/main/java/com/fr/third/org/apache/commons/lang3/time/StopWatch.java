// Stand-in for the host's shaded commons-lang3 StopWatch.
package com.fr.third.org.apache.commons.lang3.time;

public class StopWatch extends org.apache.commons.lang3.time.StopWatch {
}
