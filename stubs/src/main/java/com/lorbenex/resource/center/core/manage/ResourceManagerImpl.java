// Stand-in for the resource-centre library's manager of resources.
package com.lorbenex.resource.center.core.manage;

public class ResourceManagerImpl {
}
