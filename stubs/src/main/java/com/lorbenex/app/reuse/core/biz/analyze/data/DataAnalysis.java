// Stand-in for the reuse engine's data analysis result: the tables an entity reads.
package com.lorbenex.app.reuse.core.biz.analyze.data;

import com.lorbenex.app.reuse.core.data.ReuseTable;

import java.util.LinkedHashSet;
import java.util.Set;

public class DataAnalysis {

    private final Set<ReuseTable> tables = new LinkedHashSet<>();

    public Set<ReuseTable> getTables() {
        return tables;
    }
}
