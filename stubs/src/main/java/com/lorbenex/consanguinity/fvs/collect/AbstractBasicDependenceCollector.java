// Stand-in for the lineage library's base dependence collector.
package com.lorbenex.consanguinity.fvs.collect;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractBasicDependenceCollector implements BasicDependenceCollector {

    protected final Set<String> dependentFormulas = new LinkedHashSet<>();
    protected final Set<String> dependentTableNames = new LinkedHashSet<>();
    protected final Set<String> dependentConnectionNames = new LinkedHashSet<>();

    public abstract void doCollect();

    @Override
    public Set<String> getDependentFormulas() {
        return dependentFormulas;
    }

    @Override
    public Set<String> getDependentTableNames() {
        return dependentTableNames;
    }

    @Override
    public Set<String> getDependentConnectionNames() {
        return dependentConnectionNames;
    }
}
