/*
 * The export runs every database-backed dataset of each analysed template and keeps its result for
 * later. It looks up the values entered for each template and dataset and passes each DBTableData
 * to run. run lays those values over the dataset's own parameter values, turns placeholders into
 * JDBC bind markers, executes the query and returns its columns and rows. The collected map goes
 * to DataStorageUtils under the export id, and the later table lookup removes it from there.
 */
package com.talmeria.plugin.app.reuse.extension.data.embedded;

import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.fr.stable.ParameterProvider;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.engine.export.DataLayerExporterImpl;
import com.talmeria.plugin.app.reuse.extension.data.utils.DataStorageUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data layer export of type "1": each dataset's result is exported and embedded in the templates
 * after the export (see ExporterReplaceLifeCycle).
 */
public class ResultTableDataLayerExportExtension extends DataLayerExporterImpl {

    /**
     * Group 1 captures an optional opening quote, and the backreference requires the same quote at
     * the end. So '${a}' loses both quotes, while '${a} matches only ${a} and keeps its stray
     * quote. Group 2 is the name, with spaces inside the braces trimmed.
     */
    private static final Pattern PARAMETER = Pattern.compile("('?)\\$\\{\\s*([^{}\\s]+)\\s*\\}\\1");

    /**
     * Each query of the analysed templates runs with the values entered for it (INPUT_PARAMS:
     * template path to dataset name to parameter values), else with its parameters' own values;
     * the rows are stored for this export id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void export(ReuseExportContext context) throws Exception {
        // An absent option gives an empty map, so every dataset falls back to its own parameter
        // values.
        Map<String, Map<String, Map<String, Object>>> inputs = (Map<String, Map<String, Map<String, Object>>>) context.getOptions()
                .optOption(ExportOptionsKey.DefaultExportOptions.INPUT_PARAMS, new HashMap<>());
        // Linked maps keep the analysis order. A template only gets an entry once one of its
        // datasets is a DBTableData.
        Map<String, Map<String, Map<String, Object>>> results = new LinkedHashMap<>();
        for (Map.Entry<String, BizExportAnalysis> entry : context.getAnalysisMap().entrySet()) {
            for (Map.Entry<String, TableData> dataset : entry.getValue().getDataAnalysis().getTableDatas().entrySet()) {
                if (dataset.getValue() instanceof DBTableData) {
                    // A missing template or dataset entry falls back to an empty map.
                    Map<String, Object> values = inputs.getOrDefault(entry.getKey(), new HashMap<>()).getOrDefault(dataset.getKey(), new HashMap<>());
                    results.computeIfAbsent(entry.getKey(), k -> new LinkedHashMap<>())
                            .put(dataset.getKey(), run((DBTableData) dataset.getValue(), values));
                }
            }
        }
        DataStorageUtils.store(context.getExportId(), results);
    }

    private static Map<String, Object> run(DBTableData tableData, Map<String, Object> values) throws Exception {
        Map<String, Object> defaults = new HashMap<>();
        // A null parameter array counts as no parameters.
        for (ParameterProvider parameter : tableData.getParameters() == null ? new ParameterProvider[0] : tableData.getParameters()) {
            defaults.put(parameter.getName(), parameter.getValue());
        }
        // Entered values win on the same name; for example, a default area=north with area=south
        // entered runs with south.
        defaults.putAll(values);
        // Each ${name}, or '${name}' with its quotes, becomes a bound parameter.
        List<Object> bound = new ArrayList<>();
        Matcher matcher = PARAMETER.matcher(tableData.getQuery());
        StringBuffer sql = new StringBuffer();
        // For example, "where d = '${day}' and n > ${min}" becomes "where d = ? and n > ?", bound
        // to [day, min] in order of appearance.
        while (matcher.find()) {
            // A name that has no value binds null.
            bound.add(defaults.get(matcher.group(2)));
            matcher.appendReplacement(sql, "?");
        }
        matcher.appendTail(sql);
        List<String> columns = new ArrayList<>();
        List<List<Object>> rows = new ArrayList<>();
        try (Connection connection = tableData.getDatabase().createConnection();
             PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            // JDBC bind indexes start at 1.
            for (int i = 0; i < bound.size(); i++) {
                statement.setObject(i + 1, bound.get(i));
            }
            try (ResultSet rs = statement.executeQuery()) {
                // Column labels are used, so a query alias is kept.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    columns.add(rs.getMetaData().getColumnLabel(i));
                }
                while (rs.next()) {
                    List<Object> row = new ArrayList<>();
                    for (int i = 1; i <= columns.size(); i++) {
                        Object value = rs.getObject(i);
                        // Null, numbers and booleans are kept as they are; any other value, such
                        // as a date, is stored as its String.valueOf text.
                        row.add(value == null || value instanceof Number || value instanceof Boolean ? value : String.valueOf(value));
                    }
                    rows.add(row);
                }
            }
        }
        // DataStorageUtils reads the result back through the "columns" and "rows" keys.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("columns", columns);
        result.put("rows", rows);
        return result;
    }
}
