// Stand-in for the host's module lifecycle events.
package com.fr.stable.lifecycle;

public enum LifecycleEvent {
    AfterStart
}
