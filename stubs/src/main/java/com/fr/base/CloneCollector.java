// Stand-in for the host's clone collector.
package com.fr.base;

public class CloneCollector {

    private static final ThreadLocal<CloneCollector> threadLocal = new ThreadLocal<CloneCollector>();
}
