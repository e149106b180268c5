/*
 * Presents two plugin runtimes as one. Every get variant copies the results of the first runtime,
 * then the shared runtime, into a new HashSet, so an injection that both return is kept once as
 * judged by its equals and hashCode. Every contain or isMainClass check is true when either
 * runtime says so, and the first runtime is asked before the shared one.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.plugin.context.PluginRuntime;
import com.fr.plugin.injectable.PluginModule;

import java.util.HashSet;
import java.util.Set;

public class CombinePluginRuntime implements PluginRuntime {
    private final PluginRuntime pluginRuntime;
    private final PluginRuntime sharePluginRuntime;

    public CombinePluginRuntime(PluginRuntime pluginRuntime, PluginRuntime sharePluginRuntime) {
        this.pluginRuntime = pluginRuntime;
        this.sharePluginRuntime = sharePluginRuntime;
    }


    @Override
    public <T> Set<T> get(String injectionName) {
        // A fresh set is built on each call, so callers can add or remove elements without
        // changing either delegate's own sets. Its iteration order follows HashSet hashing, not
        // the order of either delegate.
        Set<T> set = new HashSet<>();
        set.addAll(pluginRuntime.get(injectionName));
        set.addAll(sharePluginRuntime.get(injectionName));
        return set;
    }

    @Override
    public <T> Set<T> get(PluginModule module, String injectionName) {
        Set<T> set = new HashSet<>();
        set.addAll(pluginRuntime.get(module, injectionName));
        set.addAll(sharePluginRuntime.get(module, injectionName));
        return set;
    }

    @Override
    public Set<?> get(PluginModule module) {
        Set<Object> set = new HashSet<>();
        set.addAll(pluginRuntime.get(module));
        set.addAll(sharePluginRuntime.get(module));
        return set;
    }

    @Override
    public Set<?> get() {
        Set<Object> set = new HashSet<>();
        set.addAll(pluginRuntime.get());
        set.addAll(sharePluginRuntime.get());
        return set;
    }

    @Override
    public boolean contain(String injectionName) {
        // The || short-circuits, so the shared runtime is queried only when the first runtime
        // reports no match.
        return pluginRuntime.contain(injectionName) || sharePluginRuntime.contain(injectionName);
    }

    @Override
    public boolean contain(PluginModule module) {
        return pluginRuntime.contain(module) || sharePluginRuntime.contain(module);
    }

    @Override
    public boolean contain(PluginModule module, String injectionName) {
        return pluginRuntime.contain(module, injectionName) || sharePluginRuntime.contain(module, injectionName);
    }

    @Override
    public boolean isMainClass(String className) {
        return pluginRuntime.isMainClass(className) || sharePluginRuntime.isMainClass(className);
    }
}
