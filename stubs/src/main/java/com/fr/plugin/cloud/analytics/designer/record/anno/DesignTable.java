// Stand-in for the host's annotation naming the table of a design record.
package com.fr.plugin.cloud.analytics.designer.record.anno;

public @interface DesignTable {

    String name();
}
