// Stand-in for the resource-centre library's index of loaded resources.
package com.lorbenex.resource.center;

import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.item.ReuseResourceItem;

public abstract class ReuseResourceInfo {
    public abstract void addCache(ReuseResourceGroup group, ReuseResourceItem item);
}
