// Stand-in for the host's StableUtils.
package com.fr.stable;

public class StableUtils {
}
