// Stand-in for the host's base of table data edit panes.
package com.fr.design.data.tabledata.tabledatapane;

import com.fr.design.dialog.BasicPane;

public abstract class AbstractTableDataPane<T> extends BasicPane {

    public abstract void populateBean(T tableData);

    public abstract T updateBean();
}
