// Stand-in for the lineage library's search that finds nothing.
package com.lorbenex.consanguinity.fr.report.search.executor.impl;

import com.lorbenex.consanguinity.fr.report.search.executor.SearchExecutor;

import java.util.ArrayList;
import java.util.List;

public class EmptySearchExecutor<U> implements SearchExecutor<Object, U> {

    @Override
    public List<U> search(Object target) {
        return new ArrayList<>();
    }
}
