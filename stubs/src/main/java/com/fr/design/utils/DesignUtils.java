// Stand-in for the host's DesignUtils.
package com.fr.design.utils;

public class DesignUtils {
}
