// Stand-in for the host's DBSqlParsedReuseTable.
package com.lorbenex.app.reuse.core.data.table.parse;

public class DBSqlParsedReuseTable {
}
