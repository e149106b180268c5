// Stand-in for the host's module lifecycle listener.
package com.fr.stable.lifecycle;

public interface LifecycleListener {

    void on();
}
