// Stand-in for the host's CompatibleType.
package com.lorbenex.resource.center.base.version;

public class CompatibleType {
}
