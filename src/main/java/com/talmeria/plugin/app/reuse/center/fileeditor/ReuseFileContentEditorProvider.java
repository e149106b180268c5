/*
 * Rewrites the HTML of the reuse page at its single fixed path by passing the content to the
 * shared helper in "manage" mode. accept returns false for every other path and for every file
 * group, and compose returns an empty string.
 */
package com.talmeria.plugin.app.reuse.center.fileeditor;

import com.fr.stable.fun.impl.AbstractFileContentEditorProvider;
import com.fr.web.file.RequestFileGroup;
import com.fr.web.file.RequestFileSource;
import com.talmeria.plugin.app.reuse.center.utils.ModifyHtmlContentHelper;

public class ReuseFileContentEditorProvider extends AbstractFileContentEditorProvider {
    public static final String path = "/com/fr/plugin/wysiwyg/web/reuse/index.html";

    public boolean accept(RequestFileSource fileSource) {
        return path.equals(fileSource.getPath());
    }

    public String modify(RequestFileSource fileSource) {
        String content = fileSource.getContent();
        return ModifyHtmlContentHelper.modify(content, "manage");
    }

    public boolean accept(RequestFileGroup fileGroup) {
        return false;
    }

    public String compose(RequestFileGroup fileGroup, String compressedPrefix) {
        return "";
    }
}
