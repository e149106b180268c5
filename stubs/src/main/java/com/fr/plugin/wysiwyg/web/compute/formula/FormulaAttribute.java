// Stand-in for the dashboard plug-in's formula compute attribute: every string value starting with "=".
package com.fr.plugin.wysiwyg.web.compute.formula;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks nested objects and arrays depth first, collecting every string starting with "=",
 * duplicates included.
 */
public class FormulaAttribute {
    public static List<String> parseFormulas(JSONObject attribute) {
        List<String> formulas = new ArrayList<>();
        collect(attribute, formulas);
        return formulas;
    }

    private static void collect(Object value, List<String> formulas) {
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                collect(((JSONObject) value).opt(keys.next()), formulas);
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                collect(((JSONArray) value).opt(i), formulas);
            }
        } else if (value instanceof String && ((String) value).startsWith("=")) {
            formulas.add((String) value);
        }
    }
}
