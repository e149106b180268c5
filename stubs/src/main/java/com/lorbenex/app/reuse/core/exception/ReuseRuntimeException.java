// Stand-in for the reuse engine's base exception.
package com.lorbenex.app.reuse.core.exception;

public abstract class ReuseRuntimeException extends RuntimeException {

    public ReuseRuntimeException() {
    }

    public ReuseRuntimeException(String message) {
        super(message);
    }

    public abstract ErrorType errorType();

    public abstract String errorCode();

    public enum ErrorType {
        NOT_SUPPORT
    }
}
