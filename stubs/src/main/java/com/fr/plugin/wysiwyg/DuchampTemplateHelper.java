// Stand-in for the dashboard plug-in's DuchampTemplateHelper.
package com.fr.plugin.wysiwyg;

import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

public class DuchampTemplateHelper {
    public static void traversalJSONWidget(Store store, Consumer<JSONWidget> consumer) {
        if (store != null) {
            store.forEach(consumer);
        }
    }

    // editor.tpl is JSON: "computes" join the store's, "widgets" join its first story, "resources" its
    // resources and "datasets" (as in template.json) the template's data sets.
    public static void applyReuseTpl2CurrentTpl(DuchampTemplate template, InputStream editorTpl) throws IOException {
        JSONObject part = new JSONObject(IOUtils.toString(editorTpl, StandardCharsets.UTF_8));
        JSONObject store = template.getStoreJO();
        JSONObject computes = part.optJSONObject("computes");
        if (computes != null) {
            JSONObject target = store.optJSONObject("computes");
            if (target == null) {
                store.put("computes", target = new JSONObject());
            }
            for (Map.Entry<String, Object> compute : computes) {
                target.put(compute.getKey(), compute.getValue());
            }
        }
        JSONArray widgets = part.optJSONArray("widgets");
        if (widgets != null) {
            JSONArray stories = store.optJSONArray("stories");
            if (stories == null || stories.isEmpty()) {
                store.put("stories", stories = new JSONArray().put(new JSONObject().put("id", "story1")));
            }
            JSONObject story = stories.optJSONObject(0);
            JSONArray target = story.optJSONArray("widgets");
            if (target == null) {
                story.put("widgets", target = new JSONArray());
            }
            for (int i = 0; i < widgets.length(); i++) {
                target.put(widgets.opt(i));
            }
        }
        JSONArray resources = part.optJSONArray("resources");
        for (int i = 0; resources != null && i < resources.length(); i++) {
            JSONArray target = store.optJSONArray("resources");
            if (target == null) {
                store.put("resources", target = new JSONArray());
            }
            target.put(resources.opt(i));
        }
        template.readDatasets(part.optJSONArray("datasets"));
        template.reloadStore();
    }
}
