// Stand-in for the host's ConnectionChecker.
package com.lorbenex.app.reuse.core.check.export;

public class ConnectionChecker {
}
