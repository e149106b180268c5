// Stand-in for the host's server table data configuration.
package com.fr.file;

import com.fr.base.TableData;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class TableDataConfig {

    private static final TableDataConfig INSTANCE = new TableDataConfig();

    /**
     * This stub starts with an empty map, unlike the host's, which holds the table data configured
     * on the server.
     */
    private final Map<String, TableData> tableDatas = new ConcurrentSkipListMap<String, TableData>();

    public static TableDataConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, TableData> getTableDatas() {
        return tableDatas;
    }
}
