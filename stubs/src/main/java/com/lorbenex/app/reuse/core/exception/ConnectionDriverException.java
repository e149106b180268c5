// Stand-in for the reuse engine's exception for a connection whose driver is not supported.
package com.lorbenex.app.reuse.core.exception;

public class ConnectionDriverException extends ReuseRuntimeException {

    public ConnectionDriverException(String connectionName) {
        super(connectionName);
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        return "91100002";
    }
}
