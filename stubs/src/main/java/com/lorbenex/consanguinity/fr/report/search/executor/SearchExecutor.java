// Stand-in for the lineage library's search over one kind of resource.
package com.lorbenex.consanguinity.fr.report.search.executor;

import java.util.List;
import java.util.Map;

public interface SearchExecutor<T, U> {

    default void init(Map<?, ?> executorMap) {
    }

    List<U> search(T target);
}
