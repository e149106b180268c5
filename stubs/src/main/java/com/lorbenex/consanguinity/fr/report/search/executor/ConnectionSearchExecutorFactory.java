// Stand-in for the host's ConnectionSearchExecutorFactory.
package com.lorbenex.consanguinity.fr.report.search.executor;

public class ConnectionSearchExecutorFactory {
}
