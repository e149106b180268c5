// Stand-in for the host's DesignRecord.
package com.fr.plugin.cloud.analytics.designer.record;

public class DesignRecord {
}
