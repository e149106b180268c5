// Stand-in for the host's MySQLDialect.
package com.fr.cbb.dialect.impl;

public class MySQLDialect {
}
