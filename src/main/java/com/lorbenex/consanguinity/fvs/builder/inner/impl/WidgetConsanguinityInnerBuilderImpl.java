/*
 * Builds dependence records for one widget node, which is always treated as a leaf with no child
 * nodes. buildConsanguinityList first merges the dependences of the widget's compute attributes
 * into one NodeBasicDependenceBox. Then, by widget kind, it adds either the chart collection's
 * dependences or those of every cell in the element case. Chart and element case objects are also
 * written out as XML and scanned for linked sub-templates, which are appended to the child
 * template list from the context mapping. Ordinary records are built from the box, and one extra
 * record is added for each linked template that differs from the current template and has a known
 * type.
 */
package com.lorbenex.consanguinity.fvs.builder.inner.impl;

import com.lorbenex.consanguinity.fr.duplicate.util.TemplateParser;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fvs.bean.context.TemplateConsanguinityContext;
import com.lorbenex.consanguinity.fvs.bean.node.FvsConsanguinityNode;
import com.lorbenex.consanguinity.fvs.collect.BasicDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.NodeBasicDependenceBox;
import com.lorbenex.consanguinity.fvs.collect.factory.DependenceCollectorFactory;
import com.lorbenex.consanguinity.fvs.util.FvsConsanguinityUtils;
import com.lorbenex.consanguinity.fvs.util.SubTemplateFinder;
import com.lorbenex.consanguinity.fvs.util.TemplatePathFormatUtils;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.form.FormElementCaseProvider;
import com.fr.form.ui.ElementCaseEditor;
import com.fr.form.ui.ElementCaseEditorProvider;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.chart.config.DefaultDataHelper;
import com.fr.plugin.wysiwyg.common.WidgetType;
import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.helper.JSONWidgetHelper;
import com.fr.plugin.wysiwyg.report.DuchampChartCollection;
import com.fr.plugin.wysiwyg.report.DuchampElementCaseWidget;
import com.fr.report.cell.CellElement;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 对零件、零件内的图表 构建引用关系
 */
public class WidgetConsanguinityInnerBuilderImpl extends AbstractFvsConsanguinityNodeInnerBuilder<JSONWidget> {

    /**
     * Shared instance; the class holds no fields, so one instance can serve every widget.
     */
    public static final WidgetConsanguinityInnerBuilderImpl KEY = new WidgetConsanguinityInnerBuilderImpl();

    @Override
    protected List<FvsConsanguinityNode<?>> childNodes(String nodeType, String nodeID, JSONWidget target, TemplateConsanguinityContext context) {
        // 不存在子集节点
        return Collections.emptyList();
    }

    @Override
    protected List<Consanguinity> buildConsanguinityList(String nodeType, String nodeID, String nodeName, JSONWidget target, TemplateConsanguinityContext context) {
        // 构建结果容器
        NodeBasicDependenceBox basicDependenceBox = new NodeBasicDependenceBox();
        // 解析零件计算属性的依赖
        List<JSONObject> widgetComputes = context.getConsanguinityMapping().getWidgetComputes(target.getWidgetID());
        // The factory has already run the collection, so the returned collector is ready to merge
        // as is.
        BasicDependenceCollector computeCollector = DependenceCollectorFactory.getComputeAttributeDependenceCollectorAndCollect(widgetComputes);
        basicDependenceBox.mergeCollector(computeCollector);

        // 要额外处理的子集节点
        List<String> childTemplates = new ArrayList<>(context.getConsanguinityMapping().getChildTemplates(target.getWidgetID()));

        JSONObject options = target.getOptions();
        // The chart and CPT branches exclude each other; any other widget kind contributes only
        // compute attribute dependences and the mapped child templates.
        if (JSONWidgetHelper.isChart(options)) {
            // 默认模式 -- 仅图表
            String type = options.optString("type").replace("d-chart-", "");
            DuchampChartCollection duchampChartCollection = context.getDuchampTemplate().getDuchampChartCollectionByID(target.getWidgetID(), type, null, false);
            // If no chart collection is found for this widget ID, the chart adds neither
            // dependences nor sub-templates.
            if (duchampChartCollection != null) {
                // 获取图表属性集
                ChartCollection chartCollection = duchampChartCollection.getChartCollection();
                // chartCollection 提取可能缺少部分属性 => 补充
                DefaultDataHelper.completeWithDefault(chartCollection, type);
                // 处理图表依赖--公式，数据集，连接数据库
                BasicDependenceCollector chartCollector = DependenceCollectorFactory.getChartCollectionDependenceCollectorAndCollect(chartCollection);
                basicDependenceBox.mergeCollector(chartCollector);
                // 图表条件属性下 -> CPT模板 进行下钻数据集 可能为子集节点 - {"fieldName":"商品表简单数据","fieldValue":{"type":"dataset","data":"模板.cpt/商品表简单数据"},"nameValues":["models.conditionattr.Grouppocket.name"],"name":"下钻数据集"}

                extractChildTemplates4ChartOrEc(duchampChartCollection, childTemplates);
            }
        } else if (WidgetType.isCpt(target.getXType())) {
            Object editor;
            // The editor is taken first from the template's element case widget; if the lookup,
            // the cast or getEditor throws anything, the widget object itself is used instead, and
            // it is processed only when it is an ElementCaseEditorProvider.
            try {
                editor = ((DuchampElementCaseWidget) context.getDuchampTemplate().getECWidget(target.getWidgetID())).getEditor();
            } catch (Throwable e) {
                editor = target.getWidget();
            }
            if (editor instanceof ElementCaseEditorProvider) {
                // 提取 单元格 解析依赖
                processElementCase(((ElementCaseEditorProvider) editor), basicDependenceBox);
                // CPT可能有超链 - 跳转 子集节点
                DuchampElementCaseWidget duchampElementCaseWidget = new DuchampElementCaseWidget();
                duchampElementCaseWidget.setEditor(((ElementCaseEditor) editor));
                extractChildTemplates4ChartOrEc(duchampElementCaseWidget, childTemplates);
            }
        }
        // 构建普通的引用节点
        List<Consanguinity> result = new ArrayList<>(basicDependenceBox.buildConsanguinityList(nodeType, nodeID, nodeName, context));
        // 处理处超链跳转节点
        handleChildTemplates(nodeType, nodeID, nodeName, childTemplates, result, context);
        return result;
    }

    /**
     * 提取 图表/单元格 -> XML -> findChildTemplates
     *
     * @param xmlWriter      xmlWriter 图表/单元格
     * @param childTemplates 提取输出 transfer ->childTemplates
     */
    private static void extractChildTemplates4ChartOrEc(XMLWriter xmlWriter, List<String> childTemplates) {
        // The XML is written into memory as UTF-8; try-with-resources flushes and closes the
        // writer before the bytes are read below, so the finder sees the full output. On
        // IOException, whatever was already written is still scanned.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, StandardCharsets.UTF_8))) {
            xmlWriter.writeXML(XMLPrintWriter.create(bufferedWriter));
        } catch (IOException ignoring) {
        }
        // The supplier builds a new stream over a snapshot of the written bytes each time it is
        // called.
        childTemplates.addAll(new SubTemplateFinder(() -> new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).getSubTemplates());
    }

    /**
     * @param nodeType       当前模板节点 类型
     * @param nodeID         当前模板节点 ID
     * @param nodeName       当前模板节点 显示内容
     * @param childTemplates 子模板节点名集
     * @param result         输出记录
     * @param context        上下文
     */
    private static void handleChildTemplates(String nodeType, String nodeID, String nodeName, List<String> childTemplates, List<Consanguinity> result, TemplateConsanguinityContext context) {
        // A null or empty list adds no records.
        if (null == childTemplates || childTemplates.isEmpty()) {
            return;
        }
        // Each path is normalized, first for relative book paths such as "../x.cpt" and then into
        // the standard template name, before it is compared; repeated paths give repeated records,
        // since nothing here removes duplicates.
        for (String subPath : childTemplates) {
            // 处理模板跨目录问题 ../模板.cpt
            subPath = TemplateParser.dealWithBookPath(subPath);
            // 模板id 标准化
            subPath = TemplatePathFormatUtils.standardizeTemplateName(subPath);
            // 只添加 不同模板的引用记录
            String templateNodeID = context.getTemplateNode().getNodeID();
            // Links back to the template this widget belongs to are dropped, so a widget that
            // drills into its own template adds no record.
            if (StringUtils.equals(templateNodeID, subPath)) {
                continue;
            }
            // 添加 超链/下钻 -- 子模板节点
            String templateType = FvsConsanguinityUtils.getTemplateType(subPath);
            // Paths whose template type comes back empty are skipped without a record.
            if (StringUtils.isNotEmpty(templateType)) {
                // The record takes the linked template path as its target and the widget's name,
                // ID and type as its source.
                result.add(context.getWheel().buildNewConsanguinity(subPath, nodeName, nodeID, templateType, nodeType));
            }
        }
    }

    /**
     * 处理 cpt 内单元格
     *
     * @param elementCaseEditor    单元格 provider
     * @param basicDependenceBox 输出容器
     */
    private void processElementCase(ElementCaseEditorProvider elementCaseEditor, NodeBasicDependenceBox basicDependenceBox) {
        FormElementCaseProvider elementCase = elementCaseEditor.getElementCase();
        // Without an element case there are no cell dependences to collect.
        if (null == elementCase) {
            return;
        }
        Iterator<?> cellIterator = elementCase.cellIterator();
        while (cellIterator.hasNext()) {
            Object cell = cellIterator.next();
            // Items that are not CellElement are skipped, because only cell elements can be passed
            // to the cell collector.
            if (!(cell instanceof CellElement)) {
                continue;
            }
            CellElement cellElement = (CellElement) cell;

            // 解析 当前单元格 依赖
            BasicDependenceCollector cellCollector = DependenceCollectorFactory.getCellElementDependenceCollectorAndCollect(cellElement);
            // 记录当前单元格能获取到的依赖
            basicDependenceBox.mergeCollector(cellCollector);
        }
    }
}
