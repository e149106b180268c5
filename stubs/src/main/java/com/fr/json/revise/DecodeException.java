// Stand-in for the host's JSON decode exception.
package com.fr.json.revise;

public class DecodeException extends RuntimeException {

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
