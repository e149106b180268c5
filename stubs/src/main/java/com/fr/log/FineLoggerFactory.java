// Stand-in for the host's FineLoggerFactory.
package com.fr.log;

public class FineLoggerFactory {
}
