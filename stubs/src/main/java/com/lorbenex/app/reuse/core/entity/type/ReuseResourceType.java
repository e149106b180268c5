// Stand-in for the host's ReuseResourceType.
package com.lorbenex.app.reuse.core.entity.type;

public class ReuseResourceType {
}
