// Stand-in for the host's annotation that turns on metrics for a class.
package com.fr.record.analyzer;

public @interface EnableMetrics {
}
