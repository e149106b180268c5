// Stand-in for the host's MySQL 8 SQL executor.
package com.fr.cbb.dialect.executor.impl;

public class MySQL8Executor {
}
