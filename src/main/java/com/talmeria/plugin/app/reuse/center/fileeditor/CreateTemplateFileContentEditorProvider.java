/*
 * Rewrites the HTML of the template-creation page as it is served. Only a request whose path
 * equals the constant below is accepted, and its content is passed to the shared helper in
 * "create" mode. File groups are never accepted, and compose returns null.
 */
package com.talmeria.plugin.app.reuse.center.fileeditor;

import com.fr.stable.fun.impl.AbstractFileContentEditorProvider;
import com.fr.web.file.RequestFileGroup;
import com.fr.web.file.RequestFileSource;
import com.talmeria.plugin.app.reuse.center.utils.ModifyHtmlContentHelper;

public class CreateTemplateFileContentEditorProvider extends AbstractFileContentEditorProvider {

    public static final String path = "/com/fr/plugin/wysiwyg/web/create/index.html";

    public boolean accept(RequestFileSource fileSource) {
        return path.equals(fileSource.getPath());
    }

    public String modify(RequestFileSource fileSource) {
        String content = fileSource.getContent();
        return ModifyHtmlContentHelper.modify(content, "create");
    }

    public boolean accept(RequestFileGroup fileGroup) {
        return false;
    }

    public String compose(RequestFileGroup fileGroup, String compressedPrefix) {
        return null;
    }
}
