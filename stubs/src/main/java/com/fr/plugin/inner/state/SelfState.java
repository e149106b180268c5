// Stand-in for the host's plug-in self states.
package com.fr.plugin.inner.state;

public final class SelfState {

    public static final int FUNCTION_UNAVAILABLE = 1;

    private SelfState() {
    }
}
