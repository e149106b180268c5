// Stand-in for the host's ReuseTable.
package com.lorbenex.app.reuse.core.data;

public class ReuseTable {
}
