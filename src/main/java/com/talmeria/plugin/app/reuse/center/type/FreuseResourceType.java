/*
 * Provides a shared INSTANCE of FileResourceType built from the F_WIDGET constant's folder name
 * and file extension.
 */
package com.talmeria.plugin.app.reuse.center.type;

import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

public class FreuseResourceType extends FileResourceType{
    public FreuseResourceType() {
        super(ReuseResourceType.F_WIDGET);
    }

    public static final FreuseResourceType INSTANCE = new FreuseResourceType();
}
