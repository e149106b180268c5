// Stand-in for the host's ReuseResourceInfo.
package com.lorbenex.resource.center;

public class ReuseResourceInfo {
}
