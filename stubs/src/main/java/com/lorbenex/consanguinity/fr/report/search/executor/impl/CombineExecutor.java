// Stand-in for the host's CombineExecutor.
package com.lorbenex.consanguinity.fr.report.search.executor.impl;

public class CombineExecutor {
}
