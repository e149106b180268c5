// Stand-in for the host's plug-in engine event.
package com.fr.plugin.inner;

import com.fr.plugin.context.PluginContext;

public interface InnerEvent<T> {

    void fire(PluginContext context, T value);
}
