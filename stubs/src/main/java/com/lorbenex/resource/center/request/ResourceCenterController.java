// Stand-in for the host's ResourceCenterController.
package com.lorbenex.resource.center.request;

public class ResourceCenterController {
}
