// Stand-in for the host's LifecycleListener.
package com.fr.stable.lifecycle;

public class LifecycleListener {
}
