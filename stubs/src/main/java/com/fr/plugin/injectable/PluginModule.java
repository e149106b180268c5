// Stand-in for the host's plug-in modules, each with the registry its injections go into.
package com.fr.plugin.injectable;

import com.fr.design.ExtraDesignClassManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public enum PluginModule {
    ExtraCore(new Agent()), ExtraDesign(ExtraDesignClassManager.getInstance()), ExtraDecision(new Agent());

    private final Agent agent;

    PluginModule(Agent agent) {
        this.agent = agent;
    }

    public Agent getAgent() {
        return agent;
    }

    public static class Agent {

        private final List<PluginSingleInjection> injections = new CopyOnWriteArrayList<>();

        public void mount(PluginSingleInjection injection) {
            demount(injection);
            injections.add(injection);
        }

        public void demount(PluginSingleInjection injection) {
            injections.removeIf(i -> i.getName().equals(injection.getName()) && i.getObject() == injection.getObject());
        }

        public Set<?> getArray(String name) {
            return find(null, name);
        }

        public Set<Object> find(String pluginID, String name) {
            Set<Object> found = new LinkedHashSet<>();
            for (PluginSingleInjection i : injections) {
                if ((pluginID == null || pluginID.equals(i.getPluginID())) && (name == null || name.equals(i.getName()))) {
                    found.add(i.getObject());
                }
            }
            return found;
        }
    }
}
