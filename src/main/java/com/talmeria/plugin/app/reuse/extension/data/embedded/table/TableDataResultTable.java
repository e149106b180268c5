package com.talmeria.plugin.app.reuse.extension.data.embedded.table;

import com.fr.base.TableData;
import com.lorbenex.app.reuse.core.data.ReuseTable;

import java.util.Map;

/**
 * The stored result of one dataset of one template.
 */
public class TableDataResultTable implements ReuseTable {

    private final String templateName;

    private final String name;

    public TableDataResultTable(String templateName, String name) {
        this.templateName = templateName;
        this.name = name;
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
     * applied. Reading the data storage is not done yet.
     */
    public TableData extractEmbeddedTableData(Map<String, String> masks) {
        throw new UnsupportedOperationException();
    }
}
