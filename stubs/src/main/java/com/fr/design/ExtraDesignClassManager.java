// Stand-in for the host's designer injection registry (the agent of PluginModule.ExtraDesign).
package com.fr.design;

import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.fun.mark.Mutable;

import java.util.Set;

public final class ExtraDesignClassManager extends PluginModule.Agent {

    private static final ExtraDesignClassManager INSTANCE = new ExtraDesignClassManager();

    public static ExtraDesignClassManager getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Mutable> getArray(String name) {
        return (Set<Mutable>) super.getArray(name);
    }
}
