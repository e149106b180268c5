// Stand-in for the host's DBReuseTable.
package com.lorbenex.app.reuse.core.data.table;

public class DBReuseTable {
}
