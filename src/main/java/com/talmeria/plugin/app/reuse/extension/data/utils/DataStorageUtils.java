package com.talmeria.plugin.app.reuse.extension.data.utils;

import com.fr.json.revise.EmbedJson;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.talmeria.plugin.app.reuse.extension.data.embedded.table.TableDataResultTable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access to the data storage where a result-table export keeps the datasets' results: one file per
 * export id in the temporary folder, holding template path to dataset name to its columns and rows.
 */
public class DataStorageUtils {

    private static File storage(String exportId) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "reuse-storage"), exportId + ".json");
    }

    public static void store(String exportId, Map<String, Map<String, Map<String, Object>>> results) {
        File file = storage(exportId);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), EmbedJson.encode(results).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The result tables stored for this export that belong to the analysed templates and to
     * datasets they use. Nothing stored gives an empty set.
     */
    @SuppressWarnings("unchecked")
    public static Set<TableDataResultTable> getAvailableReuseResultTables(String exportId, Map<String, BizExportAnalysis> analysisMap) {
        Set<TableDataResultTable> tables = new LinkedHashSet<>();
        File file = storage(exportId);
        if (!file.isFile()) {
            return tables;
        }
        Map<String, Object> results;
        try {
            results = EmbedJson.decodeValue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), HashMap.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        analysisMap.forEach((template, analysis) -> {
            Map<String, Object> datasets = (Map<String, Object>) results.get(template);
            for (String name : analysis.getDataAnalysis().getTableDatas().keySet()) {
                Map<String, Object> result = datasets == null ? null : (Map<String, Object>) datasets.get(name);
                if (result != null) {
                    tables.add(new TableDataResultTable(template, name, (List<String>) result.get("columns"), (List<List<Object>>) result.get("rows")));
                }
            }
        });
        return tables;
    }
}
