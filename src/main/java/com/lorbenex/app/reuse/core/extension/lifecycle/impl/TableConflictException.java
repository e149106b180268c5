/*
 * Runtime error raised when two tables share an id but use different connections, reported as an
 * unsupported case with a fixed error code.
 */
package com.lorbenex.app.reuse.core.extension.lifecycle.impl;

import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;

public class TableConflictException extends ReuseRuntimeException {
    private static final long serialVersionUID = 1699430440949085643L;

    public TableConflictException(String tableId) {
        super(tableId);
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        return "91100009";
    }
}
