// Stand-in for the reuse engine's entity type, told apart by file suffix.
package com.lorbenex.app.reuse.core.entity.type;

import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;

public abstract class BaseEntityType<T> {

    private final String suffix;

    protected BaseEntityType(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void register() {
        ExtensionManager.ENTITY_TYPES.register(this);
    }
}
