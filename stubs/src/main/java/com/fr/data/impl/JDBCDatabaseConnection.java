// Stand-in for the host's JDBCDatabaseConnection.
package com.fr.data.impl;

public class JDBCDatabaseConnection {
}
