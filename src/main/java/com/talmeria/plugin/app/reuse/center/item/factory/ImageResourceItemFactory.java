/*
 * Factory bound to ImageResourceType. Use the shared INSTANCE; creation, loading and the extension
 * key come from the base factory.
 */
package com.talmeria.plugin.app.reuse.center.item.factory;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.talmeria.plugin.app.reuse.center.type.ImageResourceType;

public class ImageResourceItemFactory extends BaseFVSReuseResourceItemFactory {

    public static final ImageResourceItemFactory INSTANCE = new ImageResourceItemFactory();

    @Override
    public ReuseResourceType resourceType() {
        return ImageResourceType.INSTANCE;
    }
}
