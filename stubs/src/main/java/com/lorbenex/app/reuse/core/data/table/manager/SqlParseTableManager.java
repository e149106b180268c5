// Stand-in for the host's SqlParseTableManager.
package com.lorbenex.app.reuse.core.data.table.manager;

public class SqlParseTableManager {
}
