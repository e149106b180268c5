// Stand-in for the host's ResourceApplierImpl.
package com.lorbenex.resource.center.core.apply;

public class ResourceApplierImpl {
}
