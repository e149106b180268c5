// Stand-in for the host's MySQL8Executor.
package com.fr.cbb.dialect.executor.impl;

public class MySQL8Executor {
}
