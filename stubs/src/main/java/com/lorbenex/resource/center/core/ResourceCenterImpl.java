// Stand-in for the host's ResourceCenterImpl.
package com.lorbenex.resource.center.core;

public class ResourceCenterImpl {
}
