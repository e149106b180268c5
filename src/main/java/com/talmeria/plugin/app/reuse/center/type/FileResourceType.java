/*
 * Maps between the resource-center ReuseResourceType and the wysiwyg ReuseResourceType in both
 * directions. Subclasses use the constructor to build a resource-center type from a wysiwyg
 * constant. One direction searches the registered types by suffix and folder; the other parses the
 * extension.
 */
package com.talmeria.plugin.app.reuse.center.type;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;

import java.util.Objects;

public class FileResourceType extends ReuseResourceType {
    public FileResourceType(com.fr.plugin.wysiwyg.reuse.ReuseResourceType type) {
        super(type.folderName(), type.fileExt());
    }

    /**
     * Scans the registered reuse types in order and returns the first one that matches on suffix
     * and folder; UNKNOWN is returned when none matches.
     */
    public static ReuseResourceType convert(com.fr.plugin.wysiwyg.reuse.ReuseResourceType resourceType) {
        for (ReuseResourceType type : ExtensionManager.REUSE_TYPES.getAll()) {
            if (resourceEquals(type, resourceType)) {
                return type;
            }
        }

        return ReuseResourceType.UNKNOWN;
    }

    /**
     * This direction relies on the extension alone; the folder name is not compared.
     */
    public static com.fr.plugin.wysiwyg.reuse.ReuseResourceType convert(ReuseResourceType resourceType) {
        return com.fr.plugin.wysiwyg.reuse.ReuseResourceType.parse(resourceType.fileExt());
    }

    /**
     * Objects.equals lets two null suffixes or two null folders compare as equal without throwing.
     */
    private static boolean resourceEquals(ReuseResourceType resourceType, com.fr.plugin.wysiwyg.reuse.ReuseResourceType fvsType) {
        return Objects.equals(resourceType.fileSuffix(), fvsType.fileSuffix()) &&
                Objects.equals(resourceType.folderName(), fvsType.folderName());
    }
}
