// Stand-in for the host's ReuseResourceItem.
package com.lorbenex.resource.center.item;

public class ReuseResourceItem {
}
