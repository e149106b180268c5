// Stand-in for the host's DesignateExecutor.
package com.fr.cbb.dialect.executor;

public @interface DesignateExecutor {
}
