/*
 * Provides a shared INSTANCE of FileResourceType built from the FVS constant's folder name and
 * file extension.
 */
package com.talmeria.plugin.app.reuse.center.type;

import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

public class FVSResourceType extends FileResourceType{
    public static final FVSResourceType INSTANCE = new FVSResourceType();

    public FVSResourceType() {
        super(ReuseResourceType.FVS);
    }
}
