// Stand-in for the host's missing connection exception.
package com.fr.stable;

public class DBConnectionNotFoundException extends RuntimeException {

    public DBConnectionNotFoundException(String message) {
        super(message);
    }
}
