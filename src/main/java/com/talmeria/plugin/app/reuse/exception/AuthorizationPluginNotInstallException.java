package com.talmeria.plugin.app.reuse.exception;

import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;

/**
 * Import check failure: the app authorization plug-in is not installed.
 */
public class AuthorizationPluginNotInstallException extends ReuseRuntimeException {

    public AuthorizationPluginNotInstallException() {
        super("the app authorization plug-in is not installed");
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        // The code differs from FVSLowerVersionException's 91100010, so the two import check
        // failures can be told apart by code.
        return "91100011";
    }
}
