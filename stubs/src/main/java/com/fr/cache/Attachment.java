// Stand-in for the host's attachment.
package com.fr.cache;

public class Attachment {

    private final String id;
    private final byte[] bytes;

    public Attachment(String id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }

    public String getID() {
        return id;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
