/*
 * Unchecked exception for the app-share lifecycle, offering the same constructors as
 * RuntimeException.
 */
package com.talmeria.plugin.app.reuse;

class AppShareLifeCycleRuntimeException extends RuntimeException {
	public AppShareLifeCycleRuntimeException() {
		super();
	}

	public AppShareLifeCycleRuntimeException(String message) {
		super(message);
	}

	public AppShareLifeCycleRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppShareLifeCycleRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * Passes the suppression and stack-trace flags straight to RuntimeException, letting callers
	 * skip capturing the trace.
	 */
	public AppShareLifeCycleRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
