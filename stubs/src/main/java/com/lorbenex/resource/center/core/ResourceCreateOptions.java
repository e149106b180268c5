// Stand-in for the resource-centre library's options of creating a resource.
package com.lorbenex.resource.center.core;

public class ResourceCreateOptions {
    private final String filename;
    private final boolean rewrite;

    public ResourceCreateOptions(String filename, boolean rewrite) {
        this.filename = filename;
        this.rewrite = rewrite;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isRewrite() {
        return rewrite;
    }
}
