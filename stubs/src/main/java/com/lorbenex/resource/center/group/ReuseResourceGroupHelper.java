// Stand-in for the host's ReuseResourceGroupHelper.
package com.lorbenex.resource.center.group;

public class ReuseResourceGroupHelper {
}
