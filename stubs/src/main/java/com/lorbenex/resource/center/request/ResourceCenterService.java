// Stand-in for the host's ResourceCenterService.
package com.lorbenex.resource.center.request;

public class ResourceCenterService {
}
