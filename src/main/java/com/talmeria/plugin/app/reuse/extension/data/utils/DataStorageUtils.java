package com.talmeria.plugin.app.reuse.extension.data.utils;

import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.talmeria.plugin.app.reuse.extension.data.embedded.table.TableDataResultTable;

import java.util.Map;
import java.util.Set;

/**
 * Access to the data storage where a result-table export keeps the datasets' results.
 */
public class DataStorageUtils {

    /**
     * The result tables stored for this export that belong to the analysed templates. The data
     * storage is not written yet, so there is nothing to read.
     */
    public static Set<TableDataResultTable> getAvailableReuseResultTables(String exportId, Map<String, BizExportAnalysis> analysisMap) {
        throw new UnsupportedOperationException();
    }
}
