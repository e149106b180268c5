// Stand-in for the host's ReuseResourceItemFactoryImpl.
package com.lorbenex.resource.center.item;

public class ReuseResourceItemFactoryImpl {
}
