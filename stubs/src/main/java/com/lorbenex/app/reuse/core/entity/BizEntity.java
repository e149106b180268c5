// Stand-in for the reuse engine's business entity: a template path and its type.
package com.lorbenex.app.reuse.core.entity;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;

public class BizEntity {

    private final String id;
    private final BaseEntityType<?> type;

    public BizEntity(String id, BaseEntityType<?> type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public BaseEntityType<?> getType() {
        return type;
    }
}
