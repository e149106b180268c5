// Stand-in for the host's ResourceCache.
package com.fr.web.cache;

public @interface ResourceCache {
}
