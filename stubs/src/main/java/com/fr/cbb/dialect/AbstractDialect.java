// Stand-in for the host's AbstractDialect.
package com.fr.cbb.dialect;

public class AbstractDialect {
}
