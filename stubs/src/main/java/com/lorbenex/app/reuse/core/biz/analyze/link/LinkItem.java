// Stand-in for the reuse engine's link to another template.
package com.lorbenex.app.reuse.core.biz.analyze.link;

public class LinkItem {

    private final String path;

    public LinkItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
