/*
 * Serves the export page's JavaScript: it hands the page its data, collects extra templates and
 * runs the export through ReuseEngine on ReuseDesignerContext's executor. Shared export state
 * lives in ReuseExportFrontContext (export id, added templates, masks) and ReuseDesignerContext
 * (page window, dialogs). An embedded-dataset export can run twice: the first pass finds datasets
 * that need parameters, the user fills them in on the Swing thread, and the second pass uses those
 * values. The resulting package item resolves the page's promise and is also stored in the request
 * object.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export.bridge;

import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.JTemplate;
import com.fr.json.JSONArray;
import com.fr.json.revise.EmbedJson;
import com.fr.stable.ParameterProvider;
import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.engine.ReuseEngine;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.talmeria.plugin.app.reuse.extension.data.embedded.bean.TemplateDSParamsBean;
import com.talmeria.plugin.app.reuse.ui.pane.export.DataExportType;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDataMaskDialog;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerExportUtils;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportFrontContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.TemplateExportConfigBean;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * window.ReuseHelper of the export page. A new bridge is made on every page load, and it makes
 * that page's window the export page of ReuseDesignerContext.
 */
public class ReuseAppExportBridge {

    private final JsObject window;
    /**
     * Either the resource centre's request or DIRECT_EXPORTER; a successful export stores its
     * package item here.
     */
    private final ReuseCenterJsObject rcJsObject;

    public ReuseAppExportBridge(JsObject window, ReuseCenterJsObject rcJsObject) {
        this.window = window;
        this.rcJsObject = rcJsObject;
        ReuseDesignerContext.setExportShowJsObject(window);
        // An id is made only when none is set, so a reloaded page keeps the id that its mask pages
        // were opened with.
        if (ReuseExportFrontContext.getInstance().getExportId() == null) {
            ReuseExportFrontContext.getInstance().setExportId(UUID.randomUUID().toString());
        }
    }

    /**
     * The resource centre's request data, or for an export from the menu the export id and the
     * template being edited.
     */
    @JsAccessible
    public String getData() {
        if (rcJsObject.getData() != null) {
            return rcJsObject.getData();
        }
        Map<String, Object> data = new HashMap<>();
        data.put("exportId", ReuseExportFrontContext.getInstance().getExportId());
        // Null when no valid template is being edited.
        data.put("template", currentTemplate());
        return EmbedJson.encode(data);
    }

    /**
     * Adds templates (a JSON array of workspace paths) to the package.
     */
    @JsAccessible
    public void addTemplates(String templates) {
        JSONArray array = new JSONArray(templates);
        Set<String> paths = new LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            // Normalized by workspacePath, the same form currentTemplate gives, so export can tell
            // the edited template apart from the added ones.
            paths.add(workspacePath(array.optString(i)));
        }
        ReuseExportFrontContext.getInstance().addExportTemplates(paths);
    }

    @JsAccessible
    public void setClearAppMetrics(JsFunction clearAppMetrics) {
        ReuseDesignerContext.setClearAppMetrics(clearAppMetrics);
    }

    /**
     * Exports the template being edited and the added ones with the config (props with the export
     * type and name, masks), off the calling thread. Resolves with the package's item in the
     * resource centre, or rejects with the failure. For type "1" a dataset with parameters opens
     * the parameter dialog first; cancelling it rejects.
     */
    @JsAccessible
    public void export(String config, JsFunction resolve, JsFunction reject) {
        // Runs off the calling thread so the page is not held up, and so askParams can wait on the
        // Swing thread.
        ReuseDesignerContext.getExecutorService().execute(() -> {
            try {
                TemplateExportConfigBean bean = EmbedJson.decodeValue(config, TemplateExportConfigBean.class);
                boolean embedded = DataExportType.parseDataExportType(config) == DataExportType.EMBEDDED_DATASET;
                List<String> templates = new ArrayList<>();
                String main = currentTemplate();
                if (main != null) {
                    templates.add(main);
                }
                // The edited template comes first, then the added ones sorted, without the edited
                // one. For example, with a.fvs edited and c.fvs, a.fvs and b.fvs added, the list
                // is a, b, c.
                ReuseExportFrontContext.getInstance().getExportTemplates().stream().sorted()
                        .filter(path -> !templates.contains(path)).forEach(templates::add);
                if (templates.isEmpty()) {
                    throw new IllegalStateException("no template to export");
                }
                // Embedded exports start with null input params, which lets the engine report the
                // pending datasets; other types pass an empty map and finish in one pass.
                ReuseEngine.ExportResult result = export(bean, DataExportType.getDataExportType(config), templates, embedded ? null : new HashMap<>());
                if (embedded && !result.getPending().isEmpty()) {
                    List<TemplateDSParamsBean> params = askParams(result.getPending());
                    // An empty answer rejects with "cancelled", and no item is stored in the
                    // request.
                    if (params.isEmpty()) {
                        reject.invoke(window, "cancelled");
                        return;
                    }
                    Map<String, Map<String, Map<String, Object>>> values = new HashMap<>();
                    // The values are nested by template path, then dataset name, then parameter
                    // name to value.
                    params.forEach(param -> values.computeIfAbsent(param.getTemplatePath(), k -> new HashMap<>()).put(param.getDsName(), param.getParams()));
                    result = export(bean, DataExportType.getDataExportType(config), templates, values);
                }
                String item = String.valueOf(result.getItem());
                // Kept so the request can later be resolved with the same item.
                rcJsObject.setResult(item);
                resolve.invoke(window, item);
            } catch (Throwable e) {
                // Catches Throwable, so any failure, including a bad cast in askParams, reaches
                // the page as its simple class name and message.
                reject.invoke(window, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        });
    }

    private static ReuseEngine.ExportResult export(TemplateExportConfigBean bean, String type, List<String> templates, Map<String, Map<String, Map<String, Object>>> params) throws Exception {
        ReuseExportOptions options = new ReuseExportOptions();
        options.putOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, type);
        options.putOption(ExportOptionsKey.DefaultExportOptions.INPUT_PARAMS, params);
        ReuseExportContext context = ReuseEngine.createContext(ReuseExportFrontContext.getInstance().getExportId(), options);
        // Masks saved from the mask page override the config's masks for the same table, one whole
        // map at a time. If both give the same table, only the mask page's columns remain.
        Map<String, Map<String, String>> masks = new HashMap<>(bean.getMasks());
        masks.putAll(ReuseExportFrontContext.getInstance().getMasks());
        masks.forEach(context.getMaskGroup()::put);
        Map<String, String> props = new LinkedHashMap<>(bean.getProps());
        // The type goes in as an option, so it is taken out of the props handed to the engine.
        props.remove(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE.getKey());
        return ReuseEngine.export(context, templates, props);
    }

    private static List<TemplateDSParamsBean> askParams(Map<String, Map<String, TableData>> pending) throws Exception {
        List<TemplateDSParamsBean> beans = new ArrayList<>();
        pending.forEach((template, tableDatas) -> tableDatas.forEach((name, tableData) -> {
            TemplateDSParamsBean bean = new TemplateDSParamsBean();
            bean.setTemplatePath(template);
            bean.setDsName(name);
            // Each pending table data is cast to DBTableData, and the current values of its
            // parameters are what the dialog shows first.
            for (ParameterProvider parameter : ((DBTableData) tableData).getParameters()) {
                bean.getParams().put(parameter.getName(), parameter.getValue());
            }
            beans.add(bean);
        }));
        Map<String, Object> necessaryInfo = new HashMap<>();
        necessaryInfo.put("datasetParams", beans);
        // Starts empty, so the caller gets an empty list when no dialog is shown.
        AtomicReference<List<TemplateDSParamsBean>> result = new AtomicReference<>(new ArrayList<>());
        if (ReuseDesignerExportUtils.needShowParamsDialog(necessaryInfo)) {
            // Blocks the worker thread until the dialog, running on the Swing thread, returns its
            // answer.
            SwingUtilities.invokeAndWait(() -> result.set(ReuseDesignerExportUtils.showAndProcessTemplateDSParams(necessaryInfo)));
        }
        return result.get();
    }

    /**
     * Opens the data-mask page for this export with the page's data (the tables and columns to
     * mask).
     */
    @JsAccessible
    public void showDataMask(String data) {
        SwingUtilities.invokeLater(() -> {
            ReuseDataMaskDialog dialog = ReuseDataMaskDialog.create(DesignerContext.getDesignerFrame(), ReuseExportFrontContext.getInstance().getExportId(), data);
            // Registered as both the mask dialog and the current dialog, so
            // ReuseDataMaskBridge.close disposes it and makes the export dialog current again.
            ReuseDesignerContext.setDataMaskDialog(dialog);
            ReuseDesignerContext.setCurrentDialog(dialog);
            dialog.setVisible(true);
        });
    }

    @JsAccessible
    public void close() {
        // Runs on the calling thread, before the export dialog is disposed on the Swing thread;
        // disposing that dialog also drops the export state.
        ReuseDesignerContext.doClearExportMetrics();
        SwingUtilities.invokeLater(() -> {
            if (ReuseDesignerContext.getExportShowDialog() != null) {
                ReuseDesignerContext.getExportShowDialog().dispose();
            }
        });
    }

    private static String currentTemplate() {
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        // Null when no valid template is being edited, and export then relies on the added
        // templates alone.
        return JTemplate.isValid(template) ? workspacePath(template.getEditingFILE().getPath()) : null;
    }

    private static String workspacePath(String path) {
        return ReuseFileUtils.pathJoin("reportlets", ReuseFileUtils.removeReportletsPrefix(path));
    }
}
