// Stand-in for the host's attachment pool.
package com.fr.web;

import com.fr.cache.Attachment;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AttachmentHelper {

    private static final Map<String, Attachment> POOL = new ConcurrentHashMap<String, Attachment>();

    public static Attachment addAttachment(byte[] bytes) {
        Attachment attachment = new Attachment(UUID.randomUUID().toString(), bytes);
        POOL.put(attachment.getID(), attachment);
        return attachment;
    }

    public static Attachment getAttachment(String id) {
        return POOL.get(id);
    }

    public static void removeAttachment(String id) {
        POOL.remove(id);
    }
}
