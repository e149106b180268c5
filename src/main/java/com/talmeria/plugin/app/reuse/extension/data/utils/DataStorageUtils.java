package com.talmeria.plugin.app.reuse.extension.data.utils;

import com.fr.data.impl.EmbeddedTableData;
import com.fr.json.revise.EmbedJson;
import com.fr.workspace.WorkContext;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.talmeria.plugin.app.reuse.extension.data.embedded.table.TableDataResultTable;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access to the data storage where a result-table export keeps the datasets' results (template
 * path to dataset name to its columns and rows): held in memory per export id until the replace
 * reads it; the package carries the masked tables as PACKAGE_ENTRY, and an applied app keeps them
 * in the STORAGE_FILE of its templates' folder.
 */
public class DataStorageUtils {

    public static final String PACKAGE_ENTRY = "data/storage.json";

    private static final String STORAGE_FILE = "data_storage.json";

    private static final Map<String, Map<String, Map<String, Map<String, Object>>>> EXPORTS = Collections.synchronizedMap(new HashMap<>());

    public static void store(String exportId, Map<String, Map<String, Map<String, Object>>> results) {
        EXPORTS.put(exportId, results);
    }

    /**
     * The result tables stored for this export, else in the data storage of the templates' folder,
     * that belong to the analysed templates and to datasets they use. Nothing stored gives an
     * empty set. The export's own results are read once.
     */
    @SuppressWarnings("unchecked")
    public static Set<TableDataResultTable> getAvailableReuseResultTables(String exportId, Map<String, BizExportAnalysis> analysisMap) {
        Set<TableDataResultTable> tables = new LinkedHashSet<>();
        Map<String, Map<String, Map<String, Object>>> results = EXPORTS.remove(exportId);
        analysisMap.forEach((template, analysis) -> {
            Map<String, Object> datasets = new HashMap<>((Map<String, Object>) read(storagePath(template)).getOrDefault(template, new HashMap<>()));
            if (results != null && results.containsKey(template)) {
                datasets.putAll(results.get(template));
            }
            for (String name : analysis.getDataAnalysis().getTableDatas().keySet()) {
                Map<String, Object> result = (Map<String, Object>) datasets.get(name);
                if (result != null) {
                    tables.add(new TableDataResultTable(template, name, (List<String>) result.get("columns"), (List<List<Object>>) result.get("rows")));
                }
            }
        });
        return tables;
    }

    /**
     * Puts the tables, masked as the export's mask group says, into the package.
     */
    public static void pack(ReuseExportContext context, Set<TableDataResultTable> tables) {
        Map<String, Map<String, Object>> results = new LinkedHashMap<>();
        for (TableDataResultTable table : tables) {
            EmbeddedTableData masked = (EmbeddedTableData) table.extractEmbeddedTableData(context.getMaskGroup().match(table.getFullName()));
            List<String> columns = new ArrayList<>();
            List<List<Object>> rows = new ArrayList<>();
            for (int c = 0; c < masked.getColumnCount(); c++) {
                columns.add(masked.getColumnName(c));
            }
            for (int r = 0; r < masked.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < masked.getColumnCount(); c++) {
                    row.add(masked.getValueAt(r, c));
                }
                rows.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("columns", columns);
            result.put("rows", rows);
            results.computeIfAbsent(table.getTemplateName(), k -> new LinkedHashMap<>()).put(table.getName(), result);
        }
        File file = new File(context.getReusePack().getFolder(), PACKAGE_ENTRY);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), EmbedJson.encode(results).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Keeps the datasets' results of the template (a workspace path) in its folder's data storage.
     */
    public static void save(String template, Map<String, Object> datasets) {
        Map<String, Object> stored = read(storagePath(template));
        stored.put(template, datasets);
        WorkContext.getWorkResource().write(storagePath(template), EmbedJson.encode(stored).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(String path) {
        return WorkContext.getWorkResource().exist(path)
                ? EmbedJson.decodeValue(new String(WorkContext.getWorkResource().readFully(path), StandardCharsets.UTF_8), HashMap.class)
                : new HashMap<>();
    }

    private static String storagePath(String template) {
        return template.substring(0, template.lastIndexOf('/') + 1) + STORAGE_FILE;
    }
}
