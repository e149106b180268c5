// Stand-in for the host's resource cache annotation.
package com.fr.web.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceCache {
}
