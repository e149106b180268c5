// Stand-in for the host's design analytics record.
package com.fr.plugin.cloud.analytics.designer.record;

public interface DesignRecord {
}
