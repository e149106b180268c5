// Stand-in for the dashboard plug-in's JSCallJavaBridgeHelper: puts reuse resources into the edited template.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;

import java.io.FileInputStream;
import java.io.InputStream;

public class JSCallJavaBridgeHelper {
    public static JSONObject writeFile2CurrentTplAndReturnJSON(String tempPath, ReuseResourceType type, String fileName) throws Exception {
        DuchampTemplate template = DesignerUtils.getCurrentEditingDuchampTemplate(HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
        if (template == null) {
            throw new IllegalStateException("No template is being edited");
        }
        try (InputStream in = new FileInputStream(tempPath)) {
            DuchampIO.EDIT_CACHE.write2Server(template.getTplPath(), fileName, in);
        }
        return new JSONObject().put("name", fileName).put("type", type.folderName());
    }

    public static JSONArray compatibleAfterApplyReuseResource(JSONArray widgets, DuchampTemplate template) {
        throw new UnsupportedOperationException();
    }

    public static boolean needCopy2CurrentTpl(String resource, String pathInTpl, DuchampTemplate template) {
        return !resource.endsWith("/") && DuchampIO.EDIT_CACHE.readFully(template.getTplPath(), pathInTpl) == null;
    }
}
