// Stand-in for the host's plug-in state switch.
package com.fr.plugin.inner.state;

public final class StateSwitchedInfo {

    private final int state;
    private final String reason;

    public StateSwitchedInfo(int state, String reason) {
        this.state = state;
        this.reason = reason;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }
}
