package com.talmeria.plugin.app.reuse.entry;

/**
 * Defers construction that may throw so that AppShareInjection.create can turn failure into NULL.
 */
public interface AppShareInjectionCreator {
    /**
     * 创建
     *
     * @return
     * @throws Throwable
     */
    AppShareInjection create() throws Throwable;
}
