// Stand-in for the host's table data.
package com.fr.base;

public interface TableData {
}
