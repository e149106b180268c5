// Stand-in for the host's SearchExecutor.
package com.lorbenex.consanguinity.fr.report.search.executor;

public class SearchExecutor {
}
