// Stand-in for the host's base of injected table data types ("TableDataDefineProvider").
package com.fr.design.fun.impl;

import com.fr.base.TableData;
import com.fr.design.ExtraDesignClassManager;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.stable.fun.mark.Mutable;

import java.util.function.Predicate;

public abstract class AbstractTableDataDefineProvider implements Mutable {

    public abstract Class<? extends TableData> classForTableData();

    public abstract Class<? extends TableData> classForInitTableData();

    public abstract Class<? extends AbstractTableDataPane> appearanceForTableData();

    public abstract String nameForTableData();

    public abstract String prefixForTableData();

    public abstract String iconPathForTableData();

    // The first mounted table data type that passes the test, or null.
    public static AbstractTableDataDefineProvider mounted(Predicate<AbstractTableDataDefineProvider> test) {
        for (Object o : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
            if (o instanceof AbstractTableDataDefineProvider && test.test((AbstractTableDataDefineProvider) o)) {
                return (AbstractTableDataDefineProvider) o;
            }
        }
        return null;
    }
}
