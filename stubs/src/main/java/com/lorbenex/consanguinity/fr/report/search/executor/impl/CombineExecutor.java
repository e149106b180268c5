// Stand-in for the lineage library's search that joins the results of several searches.
package com.lorbenex.consanguinity.fr.report.search.executor.impl;

import com.lorbenex.consanguinity.fr.report.search.executor.SearchExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CombineExecutor<U> implements SearchExecutor<Object, U> {

    private final SearchExecutor<?, U>[] executors;

    public CombineExecutor(SearchExecutor<?, U>[] executors) {
        this.executors = executors;
    }

    @Override
    public void init(Map<?, ?> executorMap) {
        for (SearchExecutor<?, U> executor : executors) {
            executor.init(executorMap);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<U> search(Object target) {
        List<U> result = new ArrayList<>();
        for (SearchExecutor<?, U> executor : executors) {
            result.addAll(((SearchExecutor<Object, U>) executor).search(target));
        }
        return result;
    }
}
