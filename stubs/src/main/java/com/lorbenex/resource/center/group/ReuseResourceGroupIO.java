// Stand-in for the host's ReuseResourceGroupIO.
package com.lorbenex.resource.center.group;

public class ReuseResourceGroupIO {
}
