// Stand-in for the host's AbstractPluginLifecycleMonitor.
package com.fr.plugin.observer.inner;

public class AbstractPluginLifecycleMonitor {
}
