// Stand-in for the dashboard plug-in's dataset compute attribute: {"type":"dataset","dataset":name,...}.
package com.fr.plugin.wysiwyg.web.compute.dataset;

import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.compute.formula.FormulaAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * An absent or empty "dataset" value gives an empty list.
 */
public class DatasetAttribute {
    public static List<String> parseTableDataNames(JSONObject attribute) {
        List<String> names = new ArrayList<>();
        if (!attribute.optString("dataset").isEmpty()) {
            names.add(attribute.optString("dataset"));
        }
        return names;
    }

    public static List<String> parseFormulas(JSONObject attribute) {
        return FormulaAttribute.parseFormulas(attribute);
    }
}
