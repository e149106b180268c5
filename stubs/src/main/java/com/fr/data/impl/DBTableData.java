// Stand-in for the host's DBTableData.
package com.fr.data.impl;

public class DBTableData {
}
