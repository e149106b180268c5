// Stand-in for the host's DesignTable.
package com.fr.plugin.cloud.analytics.designer.record.anno;

public @interface DesignTable {
}
