/*
 * Common base for the plugin's resource item factories. Every create and load returns an
 * FVSReuseResourceItem, so all items get its extended JSON. Subclasses only name their resource
 * type, which also supplies the extension key.
 */
package com.talmeria.plugin.app.reuse.center.item.factory;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.lorbenex.resource.center.item.ReuseResourceItemFactoryImpl;
import com.talmeria.plugin.app.reuse.center.item.FVSReuseResourceItem;

import java.io.InputStream;
import java.util.Map;

public abstract class BaseFVSReuseResourceItemFactory extends ReuseResourceItemFactoryImpl {

    public abstract ReuseResourceType resourceType();

    public ReuseResourceItem create(Map<String, String> propsMap) {
        return new FVSReuseResourceItem(propsMap);
    }

    public ReuseResourceItem create() {
        return new FVSReuseResourceItem();
    }

    /**
     * The base loader's item is used only for its property map, which is passed to a new item of
     * the plugin's class.
     */
    @Override
    public ReuseResourceItem load(String ID) {
        return new FVSReuseResourceItem(super.load(ID).getPropsMap());
    }

    @Override
    public ReuseResourceItem load(InputStream resourceFileZipAsStream) {
        return new FVSReuseResourceItem(super.load(resourceFileZipAsStream).getPropsMap());
    }

    public String extensionKey() {
        return resourceType().extensionKey();
    }
}
