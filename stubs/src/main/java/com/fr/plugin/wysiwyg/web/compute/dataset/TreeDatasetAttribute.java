// Stand-in for the dashboard plug-in's tree dataset compute attribute: {"type":"dataTree","datasets":[names],...}.
package com.fr.plugin.wysiwyg.web.compute.dataset;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.compute.formula.FormulaAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps non-empty names from "datasets" in order; a missing array gives an empty list.
 */
public class TreeDatasetAttribute {
    public static List<String> parseTableDataNames(JSONObject attribute) {
        List<String> names = new ArrayList<>();
        JSONArray datasets = attribute.optJSONArray("datasets");
        for (int i = 0; datasets != null && i < datasets.length(); i++) {
            if (!datasets.optString(i).isEmpty()) {
                names.add(datasets.optString(i));
            }
        }
        return names;
    }

    public static List<String> parseFormulas(JSONObject attribute) {
        return FormulaAttribute.parseFormulas(attribute);
    }
}
