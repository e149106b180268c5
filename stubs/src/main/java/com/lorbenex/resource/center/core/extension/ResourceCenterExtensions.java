// Stand-in for the resource-centre library's extension points: the environment and the item factories.
package com.lorbenex.resource.center.core.extension;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.item.ReuseResourceItemFactoryImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceCenterExtensions {
    public static final Holder<ReuseEnvManager> REUSE_ENV = new Holder<>();
    public static final Factories ITEM_FACTORIES = new Factories();

    public static class Holder<T> {
        private volatile T value;

        public void set(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }

    public static class Factories {
        private final List<ReuseResourceItemFactoryImpl> factories = new CopyOnWriteArrayList<>();

        public void register(ReuseResourceItemFactoryImpl factory) {
            factories.add(factory);
        }

        public void unregister(ReuseResourceItemFactoryImpl factory) {
            factories.remove(factory);
        }

        public ReuseResourceItemFactoryImpl get(ReuseResourceType type) {
            for (int i = factories.size() - 1; i >= 0; i--) {
                if (factories.get(i).resourceType().extensionKey().equals(type.extensionKey())) {
                    return factories.get(i);
                }
            }
            return new ReuseResourceItemFactoryImpl() {
                @Override
                public ReuseResourceType resourceType() {
                    return type;
                }
            };
        }
    }
}
