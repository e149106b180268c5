// Stand-in for the host's TableData.
package com.fr.base;

public class TableData {
}
