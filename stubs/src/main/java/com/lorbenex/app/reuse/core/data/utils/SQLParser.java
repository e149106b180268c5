// Stand-in for the host's SQLParser.
package com.lorbenex.app.reuse.core.data.utils;

public class SQLParser {
}
