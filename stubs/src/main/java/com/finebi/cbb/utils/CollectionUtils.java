// Stand-in for the host's CollectionUtils.
package com.finebi.cbb.utils;

public class CollectionUtils {
}
