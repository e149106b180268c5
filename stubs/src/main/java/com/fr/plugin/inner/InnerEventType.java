// Stand-in for the host's plug-in engine event types.
package com.fr.plugin.inner;

import com.fr.plugin.inner.state.StateSwitchedInfo;

public final class InnerEventType {

    public static final InnerEvent<StateSwitchedInfo> STATE_SWITCH = (context, info) -> {
        context.setSelfState(info.getState());
        context.setSwitchedReason(info.getReason());
    };

    private InnerEventType() {
    }
}
