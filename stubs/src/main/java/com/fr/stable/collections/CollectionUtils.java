// Stand-in for the host's CollectionUtils.
package com.fr.stable.collections;

public class CollectionUtils {
}
