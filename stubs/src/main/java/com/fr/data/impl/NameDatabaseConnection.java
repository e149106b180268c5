// Stand-in for the host's NameDatabaseConnection.
package com.fr.data.impl;

public class NameDatabaseConnection {
}
