// Stand-in for the host's ReuseConstants.
package com.lorbenex.resource.center;

public class ReuseConstants {
}
