// Stand-in for the host's ReuseResourceOperateDispatcher.
package com.lorbenex.resource.center.operate;

public class ReuseResourceOperateDispatcher {
}
