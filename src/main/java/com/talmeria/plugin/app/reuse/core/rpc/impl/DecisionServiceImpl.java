/*
 * Keeps the given bytes as an attachment of the workspace this service runs in, through
 * AttachmentHelper, and returns it.
 */
package com.talmeria.plugin.app.reuse.core.rpc.impl;

import com.fr.cache.Attachment;
import com.fr.cache.type.AttachmentScope;
import com.fr.web.AttachmentHelper;
import com.talmeria.plugin.app.reuse.core.rpc.DecisionService;

public class DecisionServiceImpl implements DecisionService {

    @Override
    public Attachment addAttachment(String type, String name, byte[] bytes, AttachmentScope scope) {
        return AttachmentHelper.addAttachment(bytes);
    }
}
