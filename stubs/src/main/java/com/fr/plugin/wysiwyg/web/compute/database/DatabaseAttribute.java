// Stand-in for the dashboard plug-in's database compute attribute: {"type":"database","database":connection,...}.
package com.fr.plugin.wysiwyg.web.compute.database;

import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.compute.formula.FormulaAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * An absent or empty "database" value gives an empty list.
 */
public class DatabaseAttribute {
    public static List<String> parseConnections(JSONObject attribute) {
        List<String> connections = new ArrayList<>();
        if (!attribute.optString("database").isEmpty()) {
            connections.add(attribute.optString("database"));
        }
        return connections;
    }

    public static List<String> parseFormulas(JSONObject attribute) {
        return FormulaAttribute.parseFormulas(attribute);
    }
}
