// Stand-in for the host's CloneCollector.
package com.fr.base;

public class CloneCollector {
}
