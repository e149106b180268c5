// Stand-in for the host's supported-version range type.
package com.fr.plugin.basic.version;

public class VersionIntervalType {
}
