/*
 * Provides a shared INSTANCE of FileResourceType built from the IMAGE constant's folder name and
 * file extension.
 */
package com.talmeria.plugin.app.reuse.center.type;

import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

public class ImageResourceType extends FileResourceType{

    public static final ImageResourceType INSTANCE = new ImageResourceType();

    public ImageResourceType() {
        super(ReuseResourceType.IMAGE);
    }
}
