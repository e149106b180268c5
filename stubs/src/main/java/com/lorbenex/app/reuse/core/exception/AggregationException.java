// Stand-in for the host's AggregationException.
package com.lorbenex.app.reuse.core.exception;

public class AggregationException {
}
