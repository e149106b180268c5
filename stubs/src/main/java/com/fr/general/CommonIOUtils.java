// Stand-in for the host's CommonIOUtils.
package com.fr.general;

public class CommonIOUtils {
}
