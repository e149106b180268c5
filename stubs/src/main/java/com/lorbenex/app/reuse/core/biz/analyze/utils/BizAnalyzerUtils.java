// Stand-in for the reuse engine's analysis helpers.
package com.lorbenex.app.reuse.core.biz.analyze.utils;

import com.lorbenex.app.reuse.core.biz.analyze.link.LinkItem;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;

public class BizAnalyzerUtils {

    public static LinkItem resolveLink(String value) {
        if (value == null) {
            return null;
        }
        for (String part : value.split("[?&=]")) {
            String path = part.trim();
            if (!path.isEmpty() && ExtensionManager.ENTITY_TYPES.matchSuffix(path) != null) {
                return new LinkItem(path);
            }
        }
        return null;
    }
}
