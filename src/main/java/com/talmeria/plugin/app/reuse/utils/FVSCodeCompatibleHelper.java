package com.talmeria.plugin.app.reuse.utils;

import com.fr.invoke.Reflect;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;

/**
 * Reaches FVS template code that has no public way in.
 */
public class FVSCodeCompatibleHelper {

    public static DuchampTemplate createTemplate(String path) {
        return new DuchampTemplate(path);
    }

    /**
     * Replaces the store JSON only; the store widgets are rebuilt by the caller.
     */
    public static void setDuchampTemplateStore(DuchampTemplate template, JSONObject store) {
        Reflect.on(template).set("store", store);
    }
}
