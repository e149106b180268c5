// Stand-in for the host's ReuseResourceGroup.
package com.lorbenex.resource.center.group;

public class ReuseResourceGroup {
}
