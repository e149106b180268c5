// Stand-in for the host's ReuseRuntimeException.
package com.lorbenex.app.reuse.core.exception;

public class ReuseRuntimeException {
}
