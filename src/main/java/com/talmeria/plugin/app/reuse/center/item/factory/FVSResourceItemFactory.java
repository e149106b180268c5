/*
 * Factory bound to FVSResourceType. Use the shared INSTANCE; creation and loading are inherited
 * from the base factory.
 */
package com.talmeria.plugin.app.reuse.center.item.factory;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.talmeria.plugin.app.reuse.center.type.FVSResourceType;

public class FVSResourceItemFactory extends BaseFVSReuseResourceItemFactory {

    public static final FVSResourceItemFactory INSTANCE = new FVSResourceItemFactory();

    @Override
    public ReuseResourceType resourceType() {
        return FVSResourceType.INSTANCE;
    }
}
