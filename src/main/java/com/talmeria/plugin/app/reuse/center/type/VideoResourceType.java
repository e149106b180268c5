/*
 * Provides a shared INSTANCE of FileResourceType built from the VIDEO constant's folder name and
 * file extension.
 */
package com.talmeria.plugin.app.reuse.center.type;

import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

public class VideoResourceType extends FileResourceType{

    public static final VideoResourceType INSTANCE = new VideoResourceType();

    public VideoResourceType() {
        super(ReuseResourceType.VIDEO);
    }
}
