// Stand-in for the host's web server state variables.
package com.fr.state;

public final class SateVariableManager {

    private SateVariableManager() {
    }

    public static Object get(String name) {
        throw new UnsupportedOperationException();
    }
}
