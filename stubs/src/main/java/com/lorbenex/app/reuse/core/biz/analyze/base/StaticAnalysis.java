// Stand-in for the reuse engine's static resource analysis result.
package com.lorbenex.app.reuse.core.biz.analyze.base;

import java.util.LinkedHashSet;
import java.util.Set;

public class StaticAnalysis {

    private final Set<String> files = new LinkedHashSet<>();

    public Set<String> getFiles() {
        return files;
    }
}
