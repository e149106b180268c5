// Stand-in for the reuse engine's export and import of reuse packages.
package com.lorbenex.app.reuse.engine;

import com.fr.base.TableData;
import com.fr.host.HostSettings;
import com.fr.json.JSONObject;
import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.lorbenex.app.reuse.bean.BizLayerBean;
import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.bean.ReuseImportOptions;
import com.lorbenex.app.reuse.bean.ReuseImportResultBean;
import com.lorbenex.app.reuse.core.analyze.AnalyzeContext;
import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.base.ReusePack;
import com.lorbenex.app.reuse.core.base.ReusePackHolder;
import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkItem;
import com.lorbenex.app.reuse.core.check.ReuseCheckerManager;
import com.lorbenex.app.reuse.core.check.export.TableDataCheck;
import com.lorbenex.app.reuse.core.check.importer.ReuseInfoCheck;
import com.lorbenex.app.reuse.core.entity.BizEntity;
import com.lorbenex.app.reuse.core.exception.AggregationException;
import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.extension.lifecycle.ExportAnalyzeLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.bean.ReportletMappingBean;
import com.lorbenex.app.reuse.fr.biz.CPTInnerImporter;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletExportAnalyzer;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.core.ResourceCenterImpl;
import org.apache.commons.io.FileUtils;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;

public class ReuseEngine {

    private static final String MAIN_CONTENT = "mainContentFileName.";
    private static final String STATIC = "static";

    public static ReuseExportContext createContext(String exportId, ReuseExportOptions options) throws Exception {
        return new ReuseExportContext(exportId, new ReusePack(Files.createTempDirectory("reuse-export").toFile()), options);
    }

    /**
     * Table data that a check names as needing input stop the export, unless the options hold
     * INPUT_PARAMS; otherwise the package is written and stored in the resource centre.
     */
    public static ExportResult export(ReuseExportContext context, List<String> templates, Map<String, String> props) throws Exception {
        ReusePack pack = context.getReusePack();
        try {
            List<BizExporterLifeCycle> lifeCycles = ExtensionManager.EXPORTER_LIFE_CYCLE.getAll().stream()
                    .filter(lifeCycle -> lifeCycle.accept(context)).collect(Collectors.toList());
            for (BizExporterLifeCycle lifeCycle : lifeCycles) {
                lifeCycle.before(context);
            }
            analyse(context, templates);
            ExportResult result = new ExportResult();
            check(context, result.pending);
            if (!result.pending.isEmpty() && context.getOptions().optOption(ExportOptionsKey.DefaultExportOptions.INPUT_PARAMS, null) == null) {
                return result;
            }
            String mainId = templates.get(0);
            BizLayerBean layer = new BizLayerBean();
            layer.setMainId(mainId);
            for (String path : context.getAnalysisMap().keySet()) {
                String uuid = UUID.randomUUID().toString();
                pack.getBizLayer().write(ReuseFileUtils.pathJoin(uuid, entryName(path, mainId)), Files.readAllBytes(new File(ReuseFileUtils.absolutePath(path)).toPath()));
                layer.getEntityMappings().add(new BizLayerBean.BizEntityMapping(path, uuid));
                for (String file : context.getAnalysisMap().get(path).getStaticAnalysis().getFiles()) {
                    String staticPath = workspaceFile(file);
                    if (staticPath != null) {
                        FileUtils.copyFile(new File(HostSettings.workspace(), staticPath), new File(pack.getFolder(), ReuseFileUtils.pathJoin(STATIC, staticPath)));
                    }
                }
            }
            pack.getBizLayer().setInfo(layer);
            pack.getBizLayer().saveInfo();
            for (BizExporterLifeCycle lifeCycle : lifeCycles) {
                lifeCycle.after(context);
            }
            Map<String, String> info = new LinkedHashMap<>(props);
            info.putIfAbsent("name", ReuseFileUtils.getName(mainId).replaceFirst("\\.[^.]*$", ""));
            info.put("uuid", UUID.randomUUID().toString());
            info.put("entityType", ReuseFileUtils.getSuffix(mainId));
            info.put("exportType", String.valueOf(context.getOptions().optOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, "1")));
            info.put("structureVersion", "2.0");
            info.put("encryption", "false");
            info.put("envVersion", HostSettings.fvsVersion());
            info.putIfAbsent("creator", HostSettings.loginUser());
            writeInfo(pack.getFolder(), info);
            ReuseResourceInfoManager.ReuseResourceGenerator item = ReuseResourceInfoManager.createItem(ResourceCenterImpl.type(info.get("entityType")), new String[0], info);
            for (File file : FileUtils.listFiles(pack.getFolder(), null, true)) {
                item.addFile(pack.getFolder().toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file.toPath()));
            }
            result.item = item.done();
            return result;
        } finally {
            FileUtils.deleteQuietly(pack.getFolder());
        }
    }

    private static String entryName(String path, String mainId) {
        return path.equals(mainId) ? MAIN_CONTENT + ReuseFileUtils.getSuffix(path) : ReuseFileUtils.getName(path);
    }

    private static void analyse(ReuseExportContext context, List<String> templates) throws Exception {
        AnalyzeContext analyzeContext = new AnalyzeContext(new AnalyzeContext.ExportBean(context.getOptions()));
        List<ExportAnalyzeLifeCycle> lifeCycles = ExtensionManager.EXPORT_ANALYZE_LIFE_CYCLE.getAll().stream()
                .filter(lifeCycle -> lifeCycle.accept(analyzeContext)).collect(Collectors.toList());
        for (ExportAnalyzeLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.before(analyzeContext);
        }
        Deque<String> queue = new ArrayDeque<>(templates);
        while (!queue.isEmpty()) {
            String path = queue.poll();
            if (analyzeContext.getBizAnalysisMap().containsKey(path)) {
                continue;
            }
            BizEntity entity = new BizEntity(path, ExtensionManager.ENTITY_TYPES.matchSuffix(path));
            ReportletExportAnalyzer analyzer = ExtensionManager.EXPORT_ANALYZER.getAll().stream().filter(a -> a.accept(entity))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no analyzer for " + path));
            BizExportAnalysis analysis = analyzer.analyse(new BizAnalyseWrapper(entity));
            analyzeContext.getBizAnalysisMap().put(path, analysis);
            for (LinkItem link : analysis.getLinkAnalysis().getItems()) {
                String linked = workspaceFile(link.getPath());
                if (linked != null) {
                    queue.add(linked);
                }
            }
        }
        for (ExportAnalyzeLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.after(analyzeContext);
        }
        context.getAnalysisMap().putAll(analyzeContext.getBizAnalysisMap());
    }

    /**
     * The workspace path a template names a file by: the name itself (leading "/" dropped), else
     * the name under reportlets/; null when neither is a workspace file.
     */
    private static String workspaceFile(String name) {
        String path = name.replace('\\', '/').replaceFirst("^/+", "");
        for (String candidate : new String[]{path, ReuseFileUtils.pathJoin("reportlets", path)}) {
            if (new File(HostSettings.workspace(), candidate).isFile()) {
                return candidate;
            }
        }
        return null;
    }

    private static void check(ReuseExportContext context, Map<String, Map<String, TableData>> pending) {
        for (Object checker : ReuseCheckerManager.getInstance().getCheckers()) {
            if (!(checker instanceof TableDataCheck)) {
                continue;
            }
            TableDataCheck check = (TableDataCheck) checker;
            context.getAnalysisMap().forEach((path, analysis) -> {
                Map<String, TableData> accepted = new LinkedHashMap<>();
                analysis.getDataAnalysis().getTableDatas().forEach((name, tableData) -> {
                    if (check.accept(tableData)) {
                        accepted.put(name, tableData);
                    }
                });
                if (!accepted.isEmpty()) {
                    for (String name : check.check(accepted)) {
                        pending.computeIfAbsent(path, k -> new LinkedHashMap<>()).put(name, accepted.get(name));
                    }
                }
            });
        }
    }

    private static void writeInfo(File folder, Map<String, String> info) throws Exception {
        Properties properties = new Properties();
        properties.putAll(info);
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(new File(folder, "info.properties").toPath()), StandardCharsets.UTF_8)) {
            properties.store(writer, null);
        }
        ByteArrayOutputStream cover = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", cover);
        Files.write(new File(folder, "cover.png").toPath(), cover.toByteArray());
        File resource = new File(folder, "resource");
        Files.createDirectories(resource.toPath());
        Files.write(new File(resource, "cover.png").toPath(), cover.toByteArray());
    }

    /**
     * The package's checks run first: an aggregated failure reaches the caller and nothing is
     * written. Each template then goes to its new path under the apply folder.
     */
    public static BizImportResultSummaryBean importPack(byte[] bytes, ReuseImportOptions options) throws Exception {
        ReusePackHolder holder = ReusePackHolder.create(bytes);
        try {
            ReusePack pack = holder.getPack();
            BizImportContext context = new BizImportContext(pack, options);
            AggregationException failure = new AggregationException();
            for (Object checker : ReuseCheckerManager.getInstance().getCheckers()) {
                if (checker instanceof ReuseInfoCheck && ((ReuseInfoCheck) checker).accept(context)) {
                    try {
                        ((ReuseInfoCheck) checker).check(pack);
                    } catch (AggregationException e) {
                        failure.getSubExceptions().addAll(e.getSubExceptions());
                    } catch (ReuseRuntimeException e) {
                        failure.addSubException(e);
                    }
                }
            }
            if (!failure.getSubExceptions().isEmpty()) {
                throw failure;
            }
            BizLayer bizLayer = pack.getBizLayer();
            BizLayerBean layer = bizLayer.readInfo();
            String applyDir = String.valueOf(options.optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(),
                    ReuseFileUtils.pathJoin("reportlets", pack.readInfo().getName())));
            String mainId = layer.getMainId();
            String base = mainId.contains("/") ? mainId.substring(0, mainId.lastIndexOf('/') + 1) : "";
            ReportletMappings mappings = new ReportletMappings();
            for (BizLayerBean.BizEntityMapping mapping : layer.getEntityMappings()) {
                String id = mapping.getId();
                String relative = id.startsWith(base) ? id.substring(base.length()) : ReuseFileUtils.getName(id);
                mappings.put(id, ReuseFileUtils.pathJoin(mapping.getUuid(), entryName(id, mainId)), ReuseFileUtils.pathJoin(applyDir, relative));
            }
            context.getAnalysis().putAll(options.getOptions());
            context.getAnalysis().put(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY, mappings);
            List<BizImporterLifeCycle> lifeCycles = ExtensionManager.IMPORTER_LIFE_CYCLE.getAll().stream()
                    .filter(lifeCycle -> lifeCycle instanceof BizImporterLifeCycle).map(lifeCycle -> (BizImporterLifeCycle) lifeCycle)
                    .collect(Collectors.toList());
            for (BizImporterLifeCycle lifeCycle : lifeCycles) {
                lifeCycle.before(context);
            }
            List<ReuseImportResultBean> results = new ArrayList<>();
            for (String id : mappings.getOriginPaths()) {
                ReuseImportResultBean result = new ReuseImportResultBean(id, mappings.getReusePath(id));
                String folder = mappings.getExportPath(id).substring(0, mappings.getExportPath(id).lastIndexOf('/'));
                try {
                    CPTInnerImporter importer = ExtensionManager.IMPORTER.getAll().stream()
                            .filter(i -> i.getKey() == ExtensionManager.ENTITY_TYPES.matchSuffix(id)).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no importer for " + id));
                    importer.importEntity(name -> bizLayer.read(ReuseFileUtils.pathJoin(folder, name)), new ReportletMappingBean(id), context);
                    result.setSuccess(true);
                } catch (Exception e) {
                    AppReuseLogger.getLogger().error(e, "import {} failed", id);
                }
                results.add(result);
            }
            for (BizImporterLifeCycle lifeCycle : lifeCycles) {
                lifeCycle.after(context);
            }
            BizImportResultSummaryBean summary = new BizImportResultSummaryBean();
            summary.setSuccess(results.stream().allMatch(ReuseImportResultBean::isSuccess));
            summary.setImportResults(results);
            summary.setMainContent(mappings.getReusePath(mainId));
            summary.setApps(context.getApps());
            summary.setTipInfos(new LinkedHashSet<>());
            return summary;
        } finally {
            holder.clean();
        }
    }

    public static class ExportResult {

        private final Map<String, Map<String, TableData>> pending = new LinkedHashMap<>();
        private JSONObject item;

        public Map<String, Map<String, TableData>> getPending() {
            return pending;
        }

        public JSONObject getItem() {
            return item;
        }
    }
}
