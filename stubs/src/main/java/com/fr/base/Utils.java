// Stand-in for the host's Utils.
package com.fr.base;

public class Utils {
}
