// Stand-in for the lineage library's state while one dashboard template's lineage is built.
package com.lorbenex.consanguinity.fvs.bean.context;

import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fvs.bean.node.FvsConsanguinityNode;

import java.util.List;

public class TemplateConsanguinityContext {

    private final DuchampTemplate duchampTemplate;
    private final FvsConsanguinityNode<?> templateNode;
    private final Mapping consanguinityMapping;
    private final Wheel wheel = new Wheel();

    public TemplateConsanguinityContext(DuchampTemplate duchampTemplate, FvsConsanguinityNode<?> templateNode, Mapping consanguinityMapping) {
        this.duchampTemplate = duchampTemplate;
        this.templateNode = templateNode;
        this.consanguinityMapping = consanguinityMapping;
    }

    public DuchampTemplate getDuchampTemplate() {
        return duchampTemplate;
    }

    public FvsConsanguinityNode<?> getTemplateNode() {
        return templateNode;
    }

    public Mapping getConsanguinityMapping() {
        return consanguinityMapping;
    }

    public Wheel getWheel() {
        return wheel;
    }

    public interface Mapping {

        List<JSONObject> getTemplateComputes();

        List<JSONObject> getWidgetComputes(String widgetID);

        List<String> getChildTemplates(String widgetID);
    }

    public static class Wheel {

        public Consanguinity buildNewConsanguinity(String id, String parentName, String parentID, String type, String parentType) {
            return new Consanguinity(id, type, parentID, parentName, parentType);
        }
    }
}
