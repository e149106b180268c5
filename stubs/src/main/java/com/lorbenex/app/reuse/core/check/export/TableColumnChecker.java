// Stand-in for the reuse engine's export check of table columns.
package com.lorbenex.app.reuse.core.check.export;

public class TableColumnChecker {

    public static final TableColumnChecker INSTANCE = new TableColumnChecker();
}
