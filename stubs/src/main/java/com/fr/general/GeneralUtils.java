// Stand-in for the host's GeneralUtils.
package com.fr.general;

public class GeneralUtils {
}
