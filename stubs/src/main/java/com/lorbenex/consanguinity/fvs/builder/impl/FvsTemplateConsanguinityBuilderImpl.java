// Stand-in for the lineage library's builder of dashboard template lineage.
package com.lorbenex.consanguinity.fvs.builder.impl;

import com.fr.invoke.Reflect;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fvs.bean.context.TemplateConsanguinityContext;
import com.lorbenex.consanguinity.fvs.bean.node.FvsConsanguinityNode;
import com.lorbenex.consanguinity.fvs.builder.inner.impl.AbstractFvsConsanguinityNodeInnerBuilder;
import com.lorbenex.consanguinity.fvs.collect.BasicDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.NodeBasicDependenceBox;
import com.lorbenex.consanguinity.fvs.util.FvsConsanguinityUtils;
import com.lorbenex.consanguinity.fvs.util.TemplatePathFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class FvsTemplateConsanguinityBuilderImpl {

    private static final String PACKAGE = "com.lorbenex.consanguinity.fvs.";
    private static final String WIDGET_TYPE = "widget";

    private final Function<String, DuchampTemplate> creator;
    private final Function<Supplier<List<Consanguinity>>, List<Consanguinity>> computer;

    public FvsTemplateConsanguinityBuilderImpl(Function<String, DuchampTemplate> creator,
                                               Function<Supplier<List<Consanguinity>>, List<Consanguinity>> computer) {
        this.creator = creator;
        this.computer = computer;
    }

    public String getType() {
        return "fvs";
    }

    public List<Consanguinity> build(String id) {
        return computer.apply(() -> {
            ClassLoader loader = creator.getClass().getClassLoader();
            DuchampTemplate template = creator.apply(id);
            Reflect.on(PACKAGE + "adatpt.ConsanguinityCompatibility", loader).call("compatible", template);
            TemplateConsanguinityContext.Mapping mapping = Reflect.on(PACKAGE + "adatpt.ConsanguinityMapping", loader).call("build", template).get();
            String templateID = TemplatePathFormatUtils.standardizeTemplateName(id);
            TemplateConsanguinityContext context = new TemplateConsanguinityContext(template, new FvsConsanguinityNode<>(templateID, template), mapping);
            AbstractFvsConsanguinityNodeInnerBuilder<JSONWidget> widgetBuilder =
                    Reflect.on(PACKAGE + "builder.inner.impl.WidgetConsanguinityInnerBuilderImpl", loader).field("KEY").get();
            List<Consanguinity> result = new ArrayList<>();
            for (Store store : Arrays.asList(template.getStoreWidget(), FvsConsanguinityUtils.initBackgroundStories(template))) {
                for (JSONWidget widget : store) {
                    result.addAll(widgetBuilder.build(WIDGET_TYPE, widget.getWidgetID(), widget.getWidgetID(), widget, context));
                }
            }
            NodeBasicDependenceBox templateBox = new NodeBasicDependenceBox();
            templateBox.mergeCollector(Reflect.on(PACKAGE + "collect.factory.DependenceCollectorFactory", loader)
                    .call("getComputeAttributeDependenceCollectorAndCollect", mapping.getTemplateComputes()).<BasicDependenceCollector>get());
            result.addAll(templateBox.buildConsanguinityList(getType(), templateID, templateID, context));
            return result;
        });
    }
}
