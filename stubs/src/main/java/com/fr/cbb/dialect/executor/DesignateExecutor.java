// Stand-in for the host's annotation that names a dialect's SQL executor.
package com.fr.cbb.dialect.executor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DesignateExecutor {
    Class<?> value();
}
