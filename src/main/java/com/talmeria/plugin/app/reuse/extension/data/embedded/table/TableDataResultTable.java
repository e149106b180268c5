package com.talmeria.plugin.app.reuse.extension.data.embedded.table;

import com.fr.base.TableData;
import com.fr.data.impl.EmbeddedTableData;
import com.lorbenex.app.reuse.core.data.ReuseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The stored result of one dataset of one template.
 */
public class TableDataResultTable implements ReuseTable {

    private final String templateName;

    private final String name;

    private final List<String> columns;

    private final List<List<Object>> rows;

    public TableDataResultTable(String templateName, String name, List<String> columns, List<List<Object>> rows) {
        this.templateName = templateName;
        this.name = name;
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * Path of the template the dataset belongs to.
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * Dataset name.
     */
    public String getName() {
        return name;
    }

    /**
     * Template path and dataset name, e.g. "a/b.cpt.ds1"; data masks are keyed by it.
     */
    public String getFullName() {
        return templateName + "." + name;
    }

    /**
     * The stored result as a dataset that carries its rows, with the masks (column to mask rule)
     * applied: every character of a masked column's value becomes the rule, so rule "*" turns
     * "Alice" into "*****". Null values stay null.
     */
    public TableData extractEmbeddedTableData(Map<String, String> masks) {
        EmbeddedTableData tableData = new EmbeddedTableData();
        columns.forEach(tableData::addColumn);
        for (List<Object> row : rows) {
            List<Object> values = new ArrayList<>(row);
            for (int i = 0; masks != null && i < columns.size(); i++) {
                String rule = masks.get(columns.get(i));
                if (rule != null && values.get(i) != null) {
                    values.set(i, String.valueOf(values.get(i)).replaceAll("(?s).", Matcher.quoteReplacement(rule)));
                }
            }
            tableData.addRow(values);
        }
        return tableData;
    }
}
