// Stand-in for the host's plug-in event types.
package com.fr.plugin.observer;

import com.fr.event.Event;

public enum PluginEventType implements Event {
    AfterRun, BeforeStop, AfterStop
}
