// Stand-in for the host's record of what a plug-in injected.
package com.fr.plugin.context;

import com.fr.plugin.injectable.PluginModule;

import java.util.Set;

public interface PluginRuntime {

    <T> Set<T> get(String injectionName);

    <T> Set<T> get(PluginModule module, String injectionName);

    Set<?> get(PluginModule module);

    Set<?> get();

    boolean contain(String injectionName);

    boolean contain(PluginModule module);

    boolean contain(PluginModule module, String injectionName);

    boolean isMainClass(String className);
}
