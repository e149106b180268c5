// Stand-in for the host's AbstractDatabaseConnection.
package com.fr.data.impl;

public class AbstractDatabaseConnection {
}
