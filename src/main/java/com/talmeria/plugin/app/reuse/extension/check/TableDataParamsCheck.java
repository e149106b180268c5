package com.talmeria.plugin.app.reuse.extension.check;

import com.lorbenex.app.reuse.core.check.export.TableDataCheck;
import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Export check of table data whose query takes parameters: their values have to be entered before
 * the data can be put in the package.
 */
public class TableDataParamsCheck implements TableDataCheck {

    public static final TableDataParamsCheck INSTANCE = new TableDataParamsCheck();

    public boolean accept(TableData tableData) {
        return tableData instanceof DBTableData && ((DBTableData) tableData).getParameters() != null
                && ((DBTableData) tableData).getParameters().length > 0;
    }

    /**
     * Names of the given table data that need parameter values, in the order given.
     */
    public List<String> check(Map<String, TableData> tableDatas) {
        List<String> names = new ArrayList<>();
        tableDatas.forEach((name, tableData) -> {
            if (accept(tableData)) {
                names.add(name);
            }
        });
        return names;
    }
}
