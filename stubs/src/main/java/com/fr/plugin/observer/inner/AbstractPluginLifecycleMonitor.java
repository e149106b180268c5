// Stand-in for the host's plug-in lifecycle monitor base.
package com.fr.plugin.observer.inner;

import com.fr.plugin.context.PluginContext;

public abstract class AbstractPluginLifecycleMonitor {

    public abstract void afterRun(PluginContext context);

    public abstract void beforeStop(PluginContext context);

    public abstract void beforeUninstall(PluginContext context);
}
