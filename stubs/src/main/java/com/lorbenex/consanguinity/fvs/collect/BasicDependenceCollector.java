// Stand-in for the lineage library's result of collecting one node's dependences.
package com.lorbenex.consanguinity.fvs.collect;

import java.util.Set;

public interface BasicDependenceCollector {

    Set<String> getDependentFormulas();

    Set<String> getDependentTableNames();

    Set<String> getDependentConnectionNames();
}
