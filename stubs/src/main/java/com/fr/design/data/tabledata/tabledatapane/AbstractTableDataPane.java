// Stand-in for the host's AbstractTableDataPane.
package com.fr.design.data.tabledata.tabledatapane;

public class AbstractTableDataPane {
}
