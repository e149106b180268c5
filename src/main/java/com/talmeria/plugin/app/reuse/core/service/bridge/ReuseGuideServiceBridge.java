/*
 * Forwards needGuide and completeGuide for a user name to the ReuseGuideService of the current
 * workspace, through one shared stateless instance.
 */
package com.talmeria.plugin.app.reuse.core.service.bridge;

import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.guide.service.ReuseGuideService;

/**
 * Designer-side entry to ReuseGuideService of the current workspace.
 */
public class ReuseGuideServiceBridge implements ReuseGuideService {

    private static final ReuseGuideServiceBridge INSTANCE = new ReuseGuideServiceBridge();

    public static ReuseGuideServiceBridge getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean needGuide(String userName) {
        // The service is looked up on each call, so switching workspaces redirects the next query.
        return WorkContext.getCurrent().get(ReuseGuideService.class).needGuide(userName);
    }

    @Override
    public void completeGuide(String userName) {
        WorkContext.getCurrent().get(ReuseGuideService.class).completeGuide(userName);
    }
}
