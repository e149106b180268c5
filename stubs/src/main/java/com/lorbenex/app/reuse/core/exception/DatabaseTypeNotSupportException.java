// Stand-in for the host's DatabaseTypeNotSupportException.
package com.lorbenex.app.reuse.core.exception;

public class DatabaseTypeNotSupportException {
}
