// Stand-in for the host's VersionIntervalType.
package com.fr.plugin.basic.version;

public class VersionIntervalType {
}
