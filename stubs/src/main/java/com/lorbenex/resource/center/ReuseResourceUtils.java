// Stand-in for the host's ReuseResourceUtils.
package com.lorbenex.resource.center;

public class ReuseResourceUtils {
}
