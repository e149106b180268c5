/*
 * Factory bound to VideoResourceType. Use the shared INSTANCE; creation, loading and the extension
 * key come from the base factory.
 */
package com.talmeria.plugin.app.reuse.center.item.factory;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.talmeria.plugin.app.reuse.center.type.VideoResourceType;

public class VideoResourceItemFactory extends BaseFVSReuseResourceItemFactory {

    public static final VideoResourceItemFactory INSTANCE = new VideoResourceItemFactory();

    @Override
    public ReuseResourceType resourceType() {
        return VideoResourceType.INSTANCE;
    }
}
