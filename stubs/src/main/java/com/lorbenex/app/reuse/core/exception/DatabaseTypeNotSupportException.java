// Stand-in for the reuse engine's exception for a connection whose database type is not supported.
package com.lorbenex.app.reuse.core.exception;

public class DatabaseTypeNotSupportException extends ReuseRuntimeException {

    public DatabaseTypeNotSupportException(String connectionName) {
        super(connectionName);
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        return "91100001";
    }
}
