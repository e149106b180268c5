package com.talmeria.plugin.app.reuse.core.rpc;

import com.fr.cache.Attachment;
import com.fr.cache.type.AttachmentScope;

/**
 * Workspace service for decision-platform work, registered in FineObjectPool under this
 * interface.
 */
public interface DecisionService {

    /**
     * Keeps the bytes as an attachment of the workspace; the caller removes it by its id.
     */
    Attachment addAttachment(String type, String name, byte[] bytes, AttachmentScope scope);
}
