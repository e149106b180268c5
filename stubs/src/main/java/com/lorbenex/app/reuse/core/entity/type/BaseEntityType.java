// Stand-in for the host's BaseEntityType.
package com.lorbenex.app.reuse.core.entity.type;

public class BaseEntityType {
}
