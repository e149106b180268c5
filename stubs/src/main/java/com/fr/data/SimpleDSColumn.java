// Stand-in for the host's SimpleDSColumn.
package com.fr.data;

public class SimpleDSColumn {
}
