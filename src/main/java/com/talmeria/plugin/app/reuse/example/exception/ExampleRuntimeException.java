/*
 * Unchecked failure of the example database, such as building one while none is registered in
 * ExampleDBRegistry.
 */
package com.talmeria.plugin.app.reuse.example.exception;

public class ExampleRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -3620514806829263457L;

    public ExampleRuntimeException(String message) {
        super(message);
    }

    public ExampleRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
