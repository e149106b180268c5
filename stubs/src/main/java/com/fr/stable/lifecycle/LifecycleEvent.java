// Stand-in for the host's LifecycleEvent.
package com.fr.stable.lifecycle;

public class LifecycleEvent {
}
