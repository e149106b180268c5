// Stand-in for the host's ArrayUtils.
package com.fr.stable;

public class ArrayUtils {
}
