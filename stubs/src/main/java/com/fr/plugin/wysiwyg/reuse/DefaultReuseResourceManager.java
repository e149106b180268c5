// Stand-in for the dashboard plug-in's default reuse resource manager.
package com.fr.plugin.wysiwyg.reuse;

import java.util.Map;

public class DefaultReuseResourceManager {
    public static final DefaultReuseResourceManager INSTANCE = new DefaultReuseResourceManager();

    public ReuseResourceGenerator createItem(ReuseResourceType type, String[] groupPath, Map<String, String> props) {
        throw new UnsupportedOperationException();
    }

    public interface ReuseResourceGenerator {
    }
}
