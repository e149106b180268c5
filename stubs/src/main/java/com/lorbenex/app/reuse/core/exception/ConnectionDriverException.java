// Stand-in for the host's ConnectionDriverException.
package com.lorbenex.app.reuse.core.exception;

public class ConnectionDriverException {
}
