package com.talmeria.plugin.app.reuse.core.biz.handler;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.talmeria.plugin.app.reuse.core.biz.AppShareBizContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAppShareBizHandler implements AppShareBizHandler {

    /**
     * One inner handler per class, so preparing again on a later start replaces instead of adding.
     */
    private final Map<Class<?>, AppShareInnerHandler> innerHandlers = new ConcurrentHashMap<>();

    @Override
    public void register(AppShareInnerHandler innerHandler) {
        innerHandlers.put(innerHandler.getClass(), innerHandler);
    }

    /**
     * A failing inner handler is logged and the others still run.
     */
    @Override
    public void handle(AppShareBizContext bizContext) {
        for (AppShareInnerHandler innerHandler : innerHandlers.values()) {
            try {
                innerHandler.handle(bizContext);
            } catch (Exception e) {
                AppReuseLogger.getLogger().error(e, e.getMessage());
            }
        }
    }
}
