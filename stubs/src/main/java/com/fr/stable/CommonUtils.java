// Stand-in for the host's CommonUtils.
package com.fr.stable;

public class CommonUtils {
}
