// Stand-in for the host's BrowseUtils.
package com.fr.design.utils;

public class BrowseUtils {
}
