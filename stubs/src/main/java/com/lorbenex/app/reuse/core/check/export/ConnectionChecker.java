// Stand-in for the reuse engine's export check of data connections.
package com.lorbenex.app.reuse.core.check.export;

public class ConnectionChecker {

    public static final ConnectionChecker INSTANCE = new ConnectionChecker();
}
