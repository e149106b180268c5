// Stand-in for the host's StringUtils.
package com.fr.stable;

public class StringUtils {
}
