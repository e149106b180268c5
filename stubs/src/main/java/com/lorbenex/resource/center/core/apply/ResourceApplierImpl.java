// Stand-in for the resource-centre library's applier of resources.
package com.lorbenex.resource.center.core.apply;

public class ResourceApplierImpl {
}
