/*
 * Builds one search executor for a resource type from a map of executor classes, instantiating
 * every class registered for that type and folding the instances into a single executor.
 */
package com.lorbenex.consanguinity.fr.report.search.utils;

import com.lorbenex.consanguinity.fr.report.search.executor.SearchExecutor;
import com.lorbenex.consanguinity.fr.report.search.executor.impl.CombineExecutor;
import com.lorbenex.consanguinity.fr.report.search.executor.impl.EmptySearchExecutor;
import com.lorbenex.consanguinity.fr.report.search.type.ResourceType;
import com.fr.log.FineLoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchExecutorUtils {
    public static  <U> SearchExecutor<?, U> getExecutor(Map<ResourceType, List<Class<? extends SearchExecutor<?, U>>>>  allExecutorMap, ResourceType type) {
        List<Class<? extends SearchExecutor<?, U>>> executorClassList = allExecutorMap.get(type);
        List<SearchExecutor<?, U>> executorList = new ArrayList<>();
        if (executorClassList != null) {
            for (Class<? extends SearchExecutor<?, U>> clazz : executorClassList) {
                try {
                    // Each call creates new instances through the no-argument constructor. init
                    // receives the whole map, so an executor can look up executors for other
                    // types. A class that fails to construct or initialise is logged and left out.
                    SearchExecutor<?, U> executor = clazz.newInstance();
                    executor.init(allExecutorMap);
                    executorList.add(executor);
                } catch(Exception e) {
                    FineLoggerFactory.getLogger().error(e, e.getMessage());
                }
            }
        }
        // Two or more instances are wrapped in a CombineExecutor, and a single one is returned as
        // is. With none, because the type has no entry or every class failed, the result is an
        // EmptySearchExecutor, so null is never returned.
        if (executorList.size() > 1) {
            return new CombineExecutor<>(executorList.toArray(new SearchExecutor[0]));
        } else if (executorList.size() == 1) {
            return executorList.get(0);
        }
        return new EmptySearchExecutor();
    }
}
