// Stand-in for the reuse engine's plug-in analysis result.
package com.lorbenex.app.reuse.core.biz.analyze.base;

import java.util.LinkedHashSet;
import java.util.Set;

public class PluginAnalysis {

    private final Set<String> pluginIds = new LinkedHashSet<>();

    public Set<String> getPluginIds() {
        return pluginIds;
    }
}
