// Stand-in for the host's TableColumnChecker.
package com.lorbenex.app.reuse.core.check.export;

public class TableColumnChecker {
}
