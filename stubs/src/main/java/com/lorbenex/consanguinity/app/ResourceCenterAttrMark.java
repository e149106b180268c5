// Stand-in for the host's ResourceCenterAttrMark.
package com.lorbenex.consanguinity.app;

public class ResourceCenterAttrMark {
}
