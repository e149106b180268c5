// Stand-in for the host's DesignRecorderProvider.
package com.fr.plugin.cloud.analytics.designer.record;

public class DesignRecorderProvider {
}
