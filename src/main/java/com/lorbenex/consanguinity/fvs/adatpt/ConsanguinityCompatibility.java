/*
 * Adds a missing consanguinity section to a template's store JSON, derived from its computes and
 * widgets. compatible checks for the section; when it is absent, compatibleConsanguinity gathers
 * widgets from both the main store and the background store. Compute IDs are split into
 * widgetComputesMap and templateComputes by widget-ID prefix. widgetTemplatesMap is built from
 * template hyperlinks in widget options and in 3D widget data files. The finished object is put
 * into the store last, and once that key is present needCompatible returns false, so later calls
 * skip the work.
 */
package com.lorbenex.consanguinity.fvs.adatpt;

import com.lorbenex.consanguinity.fvs.util.FvsConsanguinityUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.DuchampTemplateHelper;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;
import com.fr.plugin.wysiwyg.app.reuse.biz.widget.HyperlinkJSON;
import com.fr.plugin.wysiwyg.component.Store;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.io.exception.DuchampLoggerFactory;
import com.fr.stable.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * 血缘字段迁移
 * 模板缺少 consanguinity 时 增加 widgetComputesMap & widgetTemplatesMap & templateComputes 三张映射表
 */
public class ConsanguinityCompatibility {

    /**
     * A 3D widget's data file is looked up under its widget ID plus this suffix.
     */
    private static final String JSON_SUFFIX = ".json";
    private static final String DATA_LAYERS = "dataLayers";

    public static void compatible(DuchampTemplate template) {
        if (needCompatible(template)) {
            DuchampLoggerFactory.getCompatibleLogger()
                    .info("compatible for consanguinity start: {}", template.getTplPath());
            compatibleConsanguinity(template);
            DuchampLoggerFactory.getCompatibleLogger()
                    .info("compatible for consanguinity success: {}", template.getTplPath());
        }
    }

    /**
     * Only the key's presence is tested, so an existing but empty consanguinity object is left as
     * it is.
     */
    private static boolean needCompatible(DuchampTemplate template) {
        JSONObject store = template.getStoreJO();
        return !store.has(ConsanguinityMapping.CONSANGUINITY);
    }

    private static void compatibleConsanguinity(DuchampTemplate template) {
        JSONObject store = template.getStoreJO();
        JSONObject consanguinity = JSONObject.create();

        Store storeWidget = template.getStoreWidget();
        Store backgroundStoreWidget = FvsConsanguinityUtils.initBackgroundStories(template);

        // Both handlers only read the store and fill the local consanguinity object; the store
        // receives it only at the end, after all three entries are set.
        handleComputesConsanguinity(store, storeWidget, backgroundStoreWidget, consanguinity);
        String tplPath = template.getTplPath();
        // The file check always uses the edit-cache listing for the template path, while
        // extract3DWidgetChildTemplates reads from the edit cache or the normal zip depending on
        // visit mode.
        List<String> files = Arrays.asList(DuchampIO.EDIT_CACHE.list(tplPath));
        handleWidgetChildTemplates(storeWidget, backgroundStoreWidget, consanguinity, files, tplPath);

        store.put(ConsanguinityMapping.CONSANGUINITY, consanguinity);
    }

    private static void handleWidgetChildTemplates(Store storeWidget, Store backgroundStoreWidget, JSONObject consanguinity, List<String> files, String tplPath) {
        JSONObject widgetTemplatesMap = JSONObject.create();
        // Both passes write into one map keyed by widget ID, so a widget ID that has child
        // templates in both stores ends with the entry from the background pass.
        traversalStoreWidgets4ChildTemplates(storeWidget, widgetTemplatesMap, files, tplPath);
        traversalStoreWidgets4ChildTemplates(backgroundStoreWidget, widgetTemplatesMap, files, tplPath);
        consanguinity.put(ConsanguinityMapping.WIDGET_TEMPLATES_MAP, widgetTemplatesMap);
    }

    private static void traversalStoreWidgets4ChildTemplates(Store storeWidget, JSONObject widgetTemplatesMap, List<String> files, String tplPath) {
        DuchampTemplateHelper.traversalJSONWidget(storeWidget, widget -> {
            // A set, so a path linked both from the widget options and from a 3D data layer is
            // kept once per widget.
            Set<String> templates = new HashSet<>();
            /* widget本身的子模板 */
            HyperlinkJSON.traverseLink(widget.getOptions(), attr -> {
                if (attr.isTemplate()) {
                    String childTplPath = attr.getValue();
                    if (StringUtils.isNotEmpty(childTplPath)) {
                        templates.add(childTplPath);
                    }
                }
            });
            /* 3D组件的子模板 */
            String widgetID = widget.getWidgetID();
            String widgetFileName = widgetID + JSON_SUFFIX;
            if (files.contains(widgetFileName)) {
                extract3DWidgetChildTemplates(widgetFileName, templates, tplPath);
            }
            /* 增加映射关系 */
            if (!templates.isEmpty()) {
                widgetTemplatesMap.put(widget.getWidgetID(), new JSONArray(templates));
            }
        });
    }

    private static void extract3DWidgetChildTemplates(String widgetFileName, Set<String> templates, String tplPath) {
        byte[] data = TemplateVisitModeUtils.isEditMode()
                ? DuchampIO.EDIT_CACHE.readFully(tplPath, widgetFileName)
                : DuchampIO.NORMAL_ZIP.readFully(tplPath, widgetFileName);
        // Bytes are decoded as UTF-8, and empty content is skipped rather than parsed.
        String widgetStr = new String(data, StandardCharsets.UTF_8);
        if (StringUtils.isNotEmpty(widgetStr)) {
            JSONObject widgetJo = new JSONObject(widgetStr);
            extract3DWidgetDataLayerActions4ChildTemplates(widgetJo, templates);
        }
    }

    private static void extract3DWidgetDataLayerActions4ChildTemplates(JSONObject widgetJo, Set<String> templates) {
        // Only template actions inside dataLayers entries are collected; a missing array or
        // entries that are not objects are ignored by iterateJsonArray.
        JSONArray dataLayers = widgetJo.optJSONArray(DATA_LAYERS);
        iterateJsonArray(dataLayers, dataLayer -> {
            HyperlinkJSON.HyperlinkConsumer.ACTIONS.consume(dataLayer, attr -> {
                if (attr.isTemplate()) {
                    String childTplPath = attr.getValue();
                    if (StringUtils.isNotEmpty(childTplPath)) {
                        templates.add(childTplPath);
                    }
                }
            });
        });
    }

    private static void handleComputesConsanguinity(JSONObject store, Store storeWidget, Store backgroundStoreWidget, JSONObject consanguinity) {
        JSONObject computes = store.optJSONObject(ConsanguinityMapping.COMPUTES);
        // 放到判断外层 都放置 empty obj
        JSONObject widgetComputesMap = JSONObject.create();
        JSONArray templateComputes = null;
        if (computes != null) {
            // The ID list is a mutable ArrayList so that matched IDs can be removed as widgets
            // claim them.
            List<String> computeIDList = getAllComputeIDs(computes);

            Set<String> widgetIDs = new HashSet<>();
            // Widget IDs from both stores go into one set, so an ID shared by both is processed
            // once.
            DuchampTemplateHelper.traversalJSONWidget(storeWidget, widget -> widgetIDs.add(widget.getWidgetID()));
            DuchampTemplateHelper.traversalJSONWidget(backgroundStoreWidget, widget -> widgetIDs.add(widget.getWidgetID()));

            // Set iteration order decides claiming. Matched IDs are removed, so an ID that starts
            // with two widget IDs, such as "w12_a" with widgets "w1" and "w12", goes to whichever
            // widget the set yields first.
            for (String widgetID : widgetIDs) {
                List<String> widgetComputeIDs = findWidgetComputeIDs(widgetID, computeIDList);
                if (!widgetComputeIDs.isEmpty()) {
                    for (String widgetComputeID : widgetComputeIDs) {
                        computeIDList.remove(widgetComputeID);
                    }
                }
                // Every widget gets an entry, an empty array when it claims nothing.
                widgetComputesMap.put(widgetID, new JSONArray(widgetComputeIDs));
            }

            // 剩余的都是 模板级
            //由于上面remove，这里不得提出来
            templateComputes = new JSONArray(computeIDList);
        }
        // Without a computes object both outputs are empty but still written, so readers always
        // find both keys.
        if (templateComputes == null) {
            templateComputes = JSONArray.create();
        }
        consanguinity.put(ConsanguinityMapping.WIDGET_COMPUTES_MAP, widgetComputesMap)
                .put(ConsanguinityMapping.TEMPLATE_COMPUTES, templateComputes);
    }

    @NotNull
    private static List<String> getAllComputeIDs(JSONObject computes) {
        Iterator<String> keys = computes.keys();
        // The IDs follow the key iteration order of the computes object.
        List<String> computeIDList = new ArrayList<>(computes.length());
        while (keys.hasNext()) {
            String key = keys.next();
            computeIDList.add(key);
        }
        return computeIDList;
    }

    /**
     * 以组件ID为前缀的注解ID归属该组件
     */
    private static List<String> findWidgetComputeIDs(String widgetID, List<String> keysList) {
        List<String> widgetComputeIDs = new ArrayList<>();
        for (String key : keysList) {
            if (key.startsWith(widgetID)) {
                widgetComputeIDs.add(key);
            }
        }
        return widgetComputeIDs;
    }

    private static void iterateJsonArray(JSONArray jsonArray, Consumer<JSONObject> consumer) {
        // A null or empty array is a no-op, and entries that are not JSON objects are skipped.
        if (jsonArray == null || jsonArray.isEmpty()) {
            return;
        }
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            if (jo != null) {
                consumer.accept(jo);
            }
        }
    }
}
