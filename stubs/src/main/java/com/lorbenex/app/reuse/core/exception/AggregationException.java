// Stand-in for the reuse engine's exception that gathers several failures.
package com.lorbenex.app.reuse.core.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AggregationException extends ReuseRuntimeException {

    private final List<Exception> subExceptions = new ArrayList<>();

    public void addSubException(Exception exception) {
        subExceptions.add(exception);
    }

    @Override
    public String getMessage() {
        return subExceptions.stream().map(e -> e.getClass().getSimpleName()).collect(Collectors.joining(", "));
    }

    public List<Exception> getSubExceptions() {
        return subExceptions;
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.NOT_SUPPORT;
    }

    @Override
    public String errorCode() {
        return "91100000";
    }
}
