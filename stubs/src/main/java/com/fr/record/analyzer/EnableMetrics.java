// Stand-in for the host's EnableMetrics.
package com.fr.record.analyzer;

public @interface EnableMetrics {
}
