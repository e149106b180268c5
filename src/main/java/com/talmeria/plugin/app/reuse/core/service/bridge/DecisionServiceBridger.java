/*
 * Forwards addAttachment to the DecisionService of whichever workspace is current at call time,
 * through one shared stateless instance.
 */
package com.talmeria.plugin.app.reuse.core.service.bridge;

import com.fr.cache.Attachment;
import com.fr.cache.type.AttachmentScope;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.core.rpc.DecisionService;

/**
 * Designer-side entry to DecisionService of the current workspace.
 */
public class DecisionServiceBridger implements DecisionService {

    private static final DecisionServiceBridger INSTANCE = new DecisionServiceBridger();

    public static DecisionServiceBridger getInstance() {
        return INSTANCE;
    }

    @Override
    public Attachment addAttachment(String type, String name, byte[] bytes, AttachmentScope scope) {
        // Looked up per call, so a remote workspace stores the attachment on its server.
        return WorkContext.getCurrent().get(DecisionService.class).addAttachment(type, name, bytes, scope);
    }
}
