// Stand-in for the host's ResourceCenterExtensions.
package com.lorbenex.resource.center.core.extension;

public class ResourceCenterExtensions {
}
