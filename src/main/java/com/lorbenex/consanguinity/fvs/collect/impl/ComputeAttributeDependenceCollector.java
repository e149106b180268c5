/*
 * Collects dependences from a widget's compute attribute JSON objects, dispatching on each
 * object's "type". The formula, dataset, database and dataTree types add formulas, plus table data
 * names or connection names by type, to the inherited result collections. Each case first calls
 * the attribute classes directly. If that throws anything, including a linkage error, it calls a
 * method of the same name on a class in another package through reflection. Reflective failures
 * are logged and add nothing, so one attribute that cannot be parsed does not stop the rest.
 */
package com.lorbenex.consanguinity.fvs.collect.impl;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.consanguinity.fvs.collect.AbstractBasicDependenceCollector;
import com.fr.invoke.Reflect;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.compute.database.DatabaseAttribute;
import com.fr.plugin.wysiwyg.web.compute.dataset.DatasetAttribute;
import com.fr.plugin.wysiwyg.web.compute.dataset.TreeDatasetAttribute;
import com.fr.plugin.wysiwyg.web.compute.formula.FormulaAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 依赖 -- 属性配置集
 */
public class ComputeAttributeDependenceCollector extends AbstractBasicDependenceCollector {
    /**
     * 属性配置集
     */
    private final List<JSONObject> attributes;

    /**
     * The list is stored as given and must be non-null when doCollect runs.
     */
    public ComputeAttributeDependenceCollector(List<JSONObject> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void doCollect() {
        // 逐个属性配置进行 解析-解析公式依赖
        for (JSONObject attribute : attributes) {
            // Null entries are skipped inside parseDependence.
            parseDependence(attribute);
        }
    }

    private void parseDependence(JSONObject attributeJo) {
        if (null == attributeJo) {
            return;
        }
        String type = attributeJo.optString("type");
        // An unrecognized type falls to default and adds nothing.
        switch (type) {
            case "formula":
                try {
                    // Formula attributes yield only formulas, with no table or connection names.
                    dependentFormulas.addAll(FormulaAttribute.parseFormulas(attributeJo));
                } catch (Throwable ignored) {
                    dependentFormulas.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.formula.FormulaAttribute", "parseFormulas")
                    );
                }
                break;
            case "dataset":
                try {
                    // Both direct calls share one try block, so if either throws, the fallback
                    // runs both reflective calls.
                    dependentTableNames.addAll(DatasetAttribute.parseTableDataNames(attributeJo));
                    dependentFormulas.addAll(DatasetAttribute.parseFormulas(attributeJo));
                } catch (Throwable ignored) {
                    dependentTableNames.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.dataset.DatasetAttribute", "parseTableDataNames")
                    );
                    dependentFormulas.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.dataset.DatasetAttribute", "parseFormulas")
                    );
                }
                break;
            case "database":
                try {
                    // Database attributes add connection names instead of table data names, plus
                    // their formulas.
                    dependentConnectionNames.addAll(DatabaseAttribute.parseConnections(attributeJo));
                    dependentFormulas.addAll(DatabaseAttribute.parseFormulas(attributeJo));
                } catch (Throwable ignored) {
                    dependentConnectionNames.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.database.DatabaseAttribute", "parseConnections")
                    );
                    dependentFormulas.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.database.DatabaseAttribute", "parseFormulas")
                    );
                }

                break;
            case "dataTree":
                try {
                    // Tree data sets follow the dataset pattern: table data names, then formulas.
                    dependentTableNames.addAll(TreeDatasetAttribute.parseTableDataNames(attributeJo));
                    dependentFormulas.addAll(TreeDatasetAttribute.parseFormulas(attributeJo));
                } catch (Throwable ignored) {

                    dependentTableNames.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.dataset.TreeDatasetAttribute", "parseTableDataNames")
                    );
                    dependentFormulas.addAll(
                            parse(attributeJo, "com.fr.plugin.wysiwyg.compute.dataset.TreeDatasetAttribute", "parseFormulas")
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the named class through this class's loader and calls the named method with the JSON
     * object. On any failure it logs the class and method and returns an empty list, so the
     * caller's addAll adds nothing; e.g. if the database class cannot be loaded, an error is
     * logged and the connection names stay as they were.
     */
    private List<String> parse(JSONObject attributeJo, String className, String methodName) {
        List<String> result = new  ArrayList<>();
        try {
            result = Reflect.on(className, getClass().getClassLoader())
                    .call(methodName, attributeJo).get();
        } catch (Throwable e) {
            // Only the class and method names are logged; the exception itself is not passed to
            // the logger.
            AppReuseLogger.getLogger().error("{}.{} invoke failed.", className, methodName);
        }
        return result;
    }
}
