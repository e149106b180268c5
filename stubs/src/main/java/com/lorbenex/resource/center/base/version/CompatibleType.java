// Stand-in for the resource-centre library's compatibility of a resource with the environment.
package com.lorbenex.resource.center.base.version;

public enum CompatibleType {
    SAME_VERSION,
    MINOR_VERSION_COMPATIBLE,
    MINOR_VERSION_RISK,
    INCOMPATIBLE
}
