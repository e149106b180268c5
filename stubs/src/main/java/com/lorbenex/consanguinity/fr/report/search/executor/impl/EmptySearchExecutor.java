// Stand-in for the host's EmptySearchExecutor.
package com.lorbenex.consanguinity.fr.report.search.executor.impl;

public class EmptySearchExecutor {
}
