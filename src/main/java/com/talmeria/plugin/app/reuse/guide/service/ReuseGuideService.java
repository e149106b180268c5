package com.talmeria.plugin.app.reuse.guide.service;

/**
 * Workspace service that remembers which users finished the reuse guide, registered in
 * FineObjectPool under this interface.
 */
public interface ReuseGuideService {

    boolean needGuide(String userName);

    void completeGuide(String userName);
}
