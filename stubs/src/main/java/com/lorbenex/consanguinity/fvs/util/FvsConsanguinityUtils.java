// Stand-in for the lineage library's dashboard template helpers.
package com.lorbenex.consanguinity.fvs.util;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;
import com.fr.stable.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FvsConsanguinityUtils {

    private static final List<String> TEMPLATE_TYPES = Arrays.asList("cpt", "frm", "fvs");

    public static String getTemplateType(String path) {
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return path.contains(".") && TEMPLATE_TYPES.contains(suffix) ? suffix : StringUtils.EMPTY;
    }

    public static Store initBackgroundStories(DuchampTemplate template) {
        Store store = new Store();
        JSONArray stories = template.getStoreJO().optJSONArray("backgroundStories");
        for (int i = 0; stories != null && i < stories.length(); i++) {
            JSONObject story = stories.optJSONObject(i);
            JSONArray widgets = story == null ? null : story.optJSONArray("widgets");
            for (int j = 0; widgets != null && j < widgets.length(); j++) {
                if (widgets.optJSONObject(j) != null) {
                    store.addWidget(new JSONWidget(widgets.optJSONObject(j)));
                }
            }
        }
        return store;
    }
}
