package com.talmeria.plugin.app.reuse.exception;

import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;

/**
 * Import check failure: the dashboard plug-in is older than the version encrypted packages need.
 */
public class FVSLowerVersionException extends ReuseRuntimeException {

    public FVSLowerVersionException() {
        super("the dashboard plug-in is older than the version encrypted packages need");
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        return "91100010";
    }
}
