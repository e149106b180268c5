/*
 * Read-side view of the consanguinity section. build takes computes and consanguinity from a
 * template's store JSON and replaces missing parts with empty objects. The lookups turn
 * widget-level or template-level compute IDs into compute objects and list a widget's child
 * template paths. The three sub-maps are fetched once, in the constructor, so replacing them
 * inside consanguinity afterwards does not affect an existing instance.
 */
package com.lorbenex.consanguinity.fvs.adatpt;

import com.lorbenex.consanguinity.fvs.bean.context.TemplateConsanguinityContext;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsanguinityMapping implements TemplateConsanguinityContext.Mapping {
    public static final String CONSANGUINITY = "consanguinity";
    public static final String COMPUTES = "computes";
    public static final String WIDGET_COMPUTES_MAP = "widgetComputesMap";
    public static final String WIDGET_TEMPLATES_MAP = "widgetTemplatesMap";
    public static final String TEMPLATE_COMPUTES = "templateComputes";

    /**
     * 构建JSON注解
     */
    private final JSONObject computes;

    private final JSONObject consanguinity;

    /* 组件-->组件注解ID列表 */
    private JSONObject widgetComputesMap;
    /* 组件-->子模板列表 */
    private JSONObject widgetTemplatesMap;
    /* 模板级注解ID列表 */
    private JSONArray templateComputeIDs;

    /**
     * Both arguments must be non-null; build supplies empty objects for missing ones.
     */
    public ConsanguinityMapping(@NotNull JSONObject computes, @NotNull JSONObject consanguinity) {
        this.computes = computes;
        this.consanguinity = consanguinity;
        initMapping();
    }

    private void initMapping() {
        // Missing entries become empty objects or arrays, so the lookups never dereference a null
        // field.
        this.widgetComputesMap = opt(consanguinity.optJSONObject(WIDGET_COMPUTES_MAP));
        this.widgetTemplatesMap = opt(consanguinity.optJSONObject(WIDGET_TEMPLATES_MAP));
        this.templateComputeIDs = opt(consanguinity.optJSONArray(TEMPLATE_COMPUTES));
    }

    public JSONObject getConsanguinity() {
        return consanguinity;
    }

    public static ConsanguinityMapping build(DuchampTemplate duchampTemplate) {
        JSONObject store = duchampTemplate.getStoreJO();
        return new ConsanguinityMapping(opt(store.optJSONObject(COMPUTES)),
                opt(store.optJSONObject(CONSANGUINITY)));
    }

    private static <T> T opt(@Nullable T obj, Supplier<T> defaultSupplier) {
        return Optional.ofNullable(obj)
                .orElseGet(defaultSupplier);
    }

    private static JSONObject opt(@Nullable JSONObject jsonObject) {
        return opt(jsonObject, JSONObject::create);
    }

    private static JSONArray opt(@Nullable JSONArray jsonArray) {
        return opt(jsonArray, JSONArray::new);
    }

    public List<JSONObject> getTemplateComputes() {
        return extractComputes(templateComputeIDs);
    }

    public List<JSONObject> getWidgetComputes(String widgetID) {
        // An unknown widget ID yields null here, which extractComputes turns into an empty list.
        JSONArray computeIDs = widgetComputesMap.optJSONArray(widgetID);
        return extractComputes(computeIDs);
    }

    /**
     * 模板注解解析结果为JSONObject 根据IDs解析
     */
    private List<JSONObject> extractComputes(JSONArray computeIDs) {
        if (computeIDs == null || computeIDs.isEmpty()) {
            return Collections.emptyList();
        }
        List<JSONObject> computeList = new ArrayList<>(computeIDs.length());
        for (int i = 0; i < computeIDs.length(); i++) {
            String computeID = computeIDs.optString(i);
            // IDs without an entry in computes are skipped, so the list can be shorter than the ID
            // array: IDs [a, b] with only a in computes give one object.
            JSONObject computeJo = computes.optJSONObject(computeID);
            if (computeJo != null) {
                computeList.add(computeJo);
            }
        }
        return computeList;
    }

    public List<String> getChildTemplates(String widgetID) {
        // An unknown widget or an empty array gives an empty list; otherwise paths come back in
        // stored order.
        JSONArray templates = widgetTemplatesMap.optJSONArray(widgetID);
        if (templates == null || templates.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>(templates.length());
        for (int i = 0; i < templates.length(); i++) {
            result.add(templates.optString(i));
        }
        return result;
    }
}
