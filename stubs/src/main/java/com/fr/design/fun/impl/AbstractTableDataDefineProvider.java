// Stand-in for the host's base of injected table data types ("TableDataDefineProvider").
package com.fr.design.fun.impl;

import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.ExtraDesignClassManager;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.stable.fun.mark.Mutable;

public abstract class AbstractTableDataDefineProvider implements Mutable {

    public abstract Class<? extends TableData> classForTableData();

    public abstract Class<? extends TableData> classForInitTableData();

    public abstract Class<? extends AbstractTableDataPane> appearanceForTableData();

    public abstract String nameForTableData();

    public abstract String prefixForTableData();

    public abstract String iconPathForTableData();

    // A query on the connection: of the mounted type with this prefix, or whose own connection
    // has this name (it keeps that connection), else a plain one.
    public static DBTableData newTableData(String type, String connection) {
        for (Object o : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
            try {
                Object tableData = o instanceof AbstractTableDataDefineProvider ? ((AbstractTableDataDefineProvider) o).classForTableData().newInstance() : null;
                Object own = tableData instanceof DBTableData ? ((DBTableData) tableData).getDatabase() : null;
                boolean named = own instanceof NameDatabaseConnection && ((NameDatabaseConnection) own).getName().equals(connection);
                if (named || tableData instanceof DBTableData && ((AbstractTableDataDefineProvider) o).prefixForTableData().equals(type)) {
                    if (!named) {
                        ((DBTableData) tableData).setDatabase(new NameDatabaseConnection(connection));
                    }
                    return (DBTableData) tableData;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        DBTableData tableData = new DBTableData();
        tableData.setDatabase(new NameDatabaseConnection(connection));
        return tableData;
    }
}
