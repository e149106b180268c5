// Stand-in for the reuse engine's wrapper of an entity to analyse.
package com.lorbenex.app.reuse.core.biz.analyze;

import com.lorbenex.app.reuse.core.entity.BizEntity;

public class BizAnalyseWrapper {

    private final BizEntity entity;

    public BizAnalyseWrapper(BizEntity entity) {
        this.entity = entity;
    }

    public BizEntity getEntity() {
        return entity;
    }
}
