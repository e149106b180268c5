// Stand-in for the host's StringUtils.
package com.fr.third.org.apache.commons.lang3;

public class StringUtils {
}
