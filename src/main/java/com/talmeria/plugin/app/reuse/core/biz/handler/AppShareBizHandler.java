package com.talmeria.plugin.app.reuse.core.biz.handler;

import com.talmeria.plugin.app.reuse.core.biz.AppShareBizContext;

/**
 * One business step over an app's templates, carried out by the inner handlers it holds.
 */
public interface AppShareBizHandler {

    void prepare();

    void register(AppShareInnerHandler innerHandler);

    void handle(AppShareBizContext bizContext);

    /**
     * The part of a step for one kind of template.
     */
    interface AppShareInnerHandler {

        void handle(AppShareBizContext bizContext) throws Exception;
    }
}
