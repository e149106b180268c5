// Stand-in for the host's shaded commons-lang3 StringUtils.
package com.fr.third.org.apache.commons.lang3;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
