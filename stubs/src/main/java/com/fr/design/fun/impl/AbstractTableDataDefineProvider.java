// Stand-in for the host's AbstractTableDataDefineProvider.
package com.fr.design.fun.impl;

public class AbstractTableDataDefineProvider {
}
