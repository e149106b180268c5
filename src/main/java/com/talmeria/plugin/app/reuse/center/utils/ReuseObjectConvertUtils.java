/*
 * Converts reuse types, resource items and same-ID conflict choices between the wysiwyg plugin's
 * classes and the resource-center classes. Type conversion defers to FileResourceType, and item
 * conversion rebuilds each item from its property map.
 */
package com.talmeria.plugin.app.reuse.center.utils;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.SameIDSolution;
import com.fr.plugin.wysiwyg.reuse.item.ReuseResourceItem;
import com.talmeria.plugin.app.reuse.center.item.FVSReuseResourceItem;
import com.talmeria.plugin.app.reuse.center.type.FileResourceType;

public class ReuseObjectConvertUtils {
    /**
     * Returns UNKNOWN when no registered type matches the wysiwyg type's suffix and folder.
     */
    public static ReuseResourceType convertType(final com.fr.plugin.wysiwyg.reuse.ReuseResourceType reuseResourceType) {
        return FileResourceType.convert(reuseResourceType);
    }

    public static com.fr.plugin.wysiwyg.reuse.ReuseResourceType convertType(final ReuseResourceType reuseResourceType) {
        return FileResourceType.convert(reuseResourceType);
    }

    /**
     * Builds a new wysiwyg item from the source's property map, so only the state carried in that
     * map is transferred.
     */
    public static ReuseResourceItem convertItem(final com.lorbenex.resource.center.item.ReuseResourceItem item) {
        return new ReuseResourceItem(item.getPropsMap());
    }

    /**
     * Gets the properties through toReuseInfo and wraps them in an FVSReuseResourceItem.
     */
    public static com.lorbenex.resource.center.item.ReuseResourceItem convertItem(final ReuseResourceItem item) {
        return new FVSReuseResourceItem(item.toReuseInfo().getPropsMap());
    }

    /**
     * Maps each wysiwyg constant to the resource-center constant of the same name.
     */
    public static com.lorbenex.resource.center.SameIDSolution convertIdSolution(final com.fr.plugin.wysiwyg.reuse.SameIDSolution sameIDSolution) {
        switch (sameIDSolution) {
            case REWRITE:
                return com.lorbenex.resource.center.SameIDSolution.REWRITE;
            case CANCEL:
                return com.lorbenex.resource.center.SameIDSolution.CANCEL;
            case KEEP_BOTH:
                return com.lorbenex.resource.center.SameIDSolution.KEEP_BOTH;
            // Any constant not listed above throws here, so a value added to the wysiwyg enum
            // without a case fails at runtime.
            default:
                throw new RuntimeException("UnSupport Same Id Solution");
        }
    }
}
