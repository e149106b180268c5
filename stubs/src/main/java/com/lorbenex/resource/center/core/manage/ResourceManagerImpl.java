// Stand-in for the host's ResourceManagerImpl.
package com.lorbenex.resource.center.core.manage;

public class ResourceManagerImpl {
}
