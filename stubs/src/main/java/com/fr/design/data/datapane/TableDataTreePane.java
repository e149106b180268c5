// Stand-in for the host's TableDataTreePane.
package com.fr.design.data.datapane;

public class TableDataTreePane {
}
