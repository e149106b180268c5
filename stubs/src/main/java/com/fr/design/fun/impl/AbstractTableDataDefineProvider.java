// Stand-in for the host's base of injected table data types ("TableDataDefineProvider").
package com.fr.design.fun.impl;

import com.fr.base.TableData;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.stable.fun.mark.Mutable;

public abstract class AbstractTableDataDefineProvider implements Mutable {

    public abstract Class<? extends TableData> classForTableData();

    public abstract Class<? extends TableData> classForInitTableData();

    public abstract Class<? extends AbstractTableDataPane> appearanceForTableData();

    public abstract String nameForTableData();

    public abstract String prefixForTableData();

    public abstract String iconPathForTableData();
}
