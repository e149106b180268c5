/*
 * Factory bound to FreuseResourceType. Use the shared INSTANCE; creation, loading and the
 * extension key come from the base factory.
 */
package com.talmeria.plugin.app.reuse.center.item.factory;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.talmeria.plugin.app.reuse.center.type.FreuseResourceType;

public class FreuseResourceItemFactory extends BaseFVSReuseResourceItemFactory {

    public static final FreuseResourceItemFactory INSTANCE = new FreuseResourceItemFactory();

    @Override
    public ReuseResourceType resourceType() {
        return FreuseResourceType.INSTANCE;
    }
}
