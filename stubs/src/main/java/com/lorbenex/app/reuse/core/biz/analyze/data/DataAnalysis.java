// Stand-in for the reuse engine's data analysis result: the tables an entity reads.
package com.lorbenex.app.reuse.core.biz.analyze.data;

import com.lorbenex.app.reuse.core.data.ReuseTable;
import com.fr.base.TableData;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DataAnalysis {

    private final Map<String, TableData> tableDatas = new LinkedHashMap<>();

    private final Set<ReuseTable> tables = new LinkedHashSet<>();

    public Set<ReuseTable> getTables() {
        return tables;
    }

    public Map<String, TableData> getTableDatas() {
        return tableDatas;
    }
}
