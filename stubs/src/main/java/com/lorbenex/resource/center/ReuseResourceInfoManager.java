// Stand-in for the host's ReuseResourceInfoManager.
package com.lorbenex.resource.center;

public class ReuseResourceInfoManager {
}
