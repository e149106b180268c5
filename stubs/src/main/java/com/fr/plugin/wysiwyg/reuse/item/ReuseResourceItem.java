// Stand-in for the dashboard plug-in's reuse resource item: its properties.
package com.fr.plugin.wysiwyg.reuse.item;

import com.lorbenex.app.reuse.core.resource.ReuseInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReuseResourceItem {
    private final Map<String, String> props;

    public ReuseResourceItem(Map<String, String> props) {
        this.props = new LinkedHashMap<>(props);
    }

    public ReuseInfo toReuseInfo() {
        return new ReuseInfo(props);
    }
}
