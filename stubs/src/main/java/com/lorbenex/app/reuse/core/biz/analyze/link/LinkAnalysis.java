// Stand-in for the reuse engine's link analysis result.
package com.lorbenex.app.reuse.core.biz.analyze.link;

import java.util.ArrayList;
import java.util.List;

public class LinkAnalysis {

    private List<LinkItem> items = new ArrayList<>();

    public List<LinkItem> getItems() {
        return items;
    }

    public void setItems(List<LinkItem> items) {
        this.items = items;
    }
}
