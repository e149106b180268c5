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

    // The old snapshot is a bare array of widgets, each naming its own "resources": those held by the template.
    public static JSONArray compatibleAfterApplyReuseResource(JSONArray widgets, DuchampTemplate template) {
        JSONArray resources = new JSONArray();
        for (int i = 0; i < widgets.length(); i++) {
            JSONObject widget = widgets.optJSONObject(i);
            JSONArray names = widget == null ? null : widget.optJSONArray("resources");
            for (int j = 0; names != null && j < names.length(); j++) {
                if (DuchampIO.EDIT_CACHE.readFully(template.getTplPath(), names.optString(j)) != null) {
                    resources.put(names.optString(j));
                }
            }
        }
        return resources;
    }

    public static boolean needCopy2CurrentTpl(String resource, String pathInTpl, DuchampTemplate template) {
        return !resource.endsWith("/") && DuchampIO.EDIT_CACHE.readFully(template.getTplPath(), pathInTpl) == null;
    }
}
