/*
 * After a reuse package is exported, rewrites each template in it so that its datasets become
 * embedded data taken from result tables. after collects the available result tables and packs
 * them into the package. It then submits one replacement task per biz-layer entity mapping to a
 * four-thread pool and waits on each task in turn. Each task picks a BizExportReplacer by template
 * suffix and reads the template into a BizCommContext. It stores the result tables, source path
 * and export context as fields, replaces the table data, and writes the template back. The
 * packaged file's FVS edit cache is cleared whatever the outcome.
 */
package com.talmeria.plugin.app.reuse.extension.lifecycle.exporter;

import com.lorbenex.app.reuse.bean.BizLayerBean;
import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.fr.biz.BizCommContext;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;
import com.lorbenex.app.reuse.fr.frm.entity.FRMEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;
import com.lorbenex.app.reuse.utils.ReuseCommonUtils;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.base.TableData;
import com.fr.base.io.IOFile;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.form.main.Form;
import com.fr.general.IOUtils;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.CollectionUtils;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;
import com.talmeria.plugin.app.reuse.extension.data.embedded.table.TableDataResultTable;
import com.talmeria.plugin.app.reuse.extension.data.utils.DataStorageUtils;
import com.talmeria.plugin.app.reuse.utils.FVSCodeCompatibleHelper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * 导出复用包后，将包内各模板的数据集替换为对应结果表中的内置数据
 */
public class ExporterReplaceLifeCycle implements BizExporterLifeCycle {

    public static final ExporterReplaceLifeCycle INSTANCE = new ExporterReplaceLifeCycle();
    private static final String KEY = "ReplaceFileContent";
    /**
     * RESULT_TABLES, CURRENT_TPL and CONTEXT carry data from replaceResultTable to
     * BizExportReplacer.doReplace through the BizCommContext fields.
     */
    public static final BizCommContext.BizXmlKey<Set<TableDataResultTable>> RESULT_TABLES = new BizCommContext.BizXmlKey<>("resultTables");
    public static final BizCommContext.BizXmlKey<String> CURRENT_TPL = new BizCommContext.BizXmlKey<>("tplPath");
    public static final BizCommContext.BizXmlKey<ReuseExportContext> CONTEXT = new BizCommContext.BizXmlKey<>("context");

    @Override
    public void before(ReuseExportContext context) {
    }

    @Override
    public void after(ReuseExportContext context) {
        Map<String, BizExportAnalysis> analysisMap = context.getAnalysisMap();
        Set<TableDataResultTable> resultTables = DataStorageUtils.getAvailableReuseResultTables(context.getExportId(), analysisMap);
        // Packing happens before the mapping check, so result tables reach the package even when
        // no templates are mapped.
        DataStorageUtils.pack(context, resultTables);
        BizLayerBean layerBean = (BizLayerBean) context.getReusePack().getBizLayer().getInfo();
        if (layerBean == null || layerBean.getEntityMappings().isEmpty()) {
            return;
        }
        // A fresh pool is created for each export and shut down after every future has been waited
        // on, so at most four templates are rewritten at a time.
        ExecutorService executorService = Executors.newFixedThreadPool(4, new NamedThreadFactory("ExportReplaceLifeCycle", true));
        List<? extends Future<?>> futures = layerBean.getEntityMappings().stream().map(bizEntityMapping ->
                executorService.submit(() -> //关联模板替换
                        replaceResultTable(bizEntityMapping, resultTables, context, layerBean))
        ).collect(Collectors.toList());
        Throwable failure = null;
        for (Future<?> future : futures) {
            try {
                // Each task gets up to ten minutes. A timeout or failure is logged and the task
                // cancelled before waiting on the next one; the first one fails the export.
                future.get(10, TimeUnit.MINUTES);
            } catch (Throwable throwable) {
                future.cancel(true);
                AppReuseLogger.getLogger().error(throwable, throwable.getMessage());
                // Only the first failure is kept for rethrowing; later ones are only logged.
                failure = failure == null ? throwable : failure;
            }
        }
        // shutdown does not wait, but by this point every future has either completed or been
        // cancelled.
        executorService.shutdown();
        if (failure != null) {
            throw new IllegalStateException(failure.getMessage(), failure);
        }
    }

    private void replaceResultTable(BizLayerBean.BizEntityMapping entityMapping, Set<TableDataResultTable> resultTables, ReuseExportContext context, BizLayerBean layerBean) {
        // The mapping id is the source template path, which is also what doReplace matches against
        // each result table's template name.
        String sourceTplPath = entityMapping.getId();
        long start = System.currentTimeMillis();
        AppReuseLogger.getLogger().error("{} replace result table start.", sourceTplPath);
        BizLayer bizLayer = context.getReusePack().getBizLayer();
        // The main template is stored as "mainContentFileName" plus its suffix, and other
        // templates keep their own names, all under the mapping's uuid folder; for example, uuid u
        // with main "a/b.cpt" gives "u/mainContentFileName.cpt", and "a/c.frm" gives "u/c.frm".
        String tplName = layerBean.getMainId().equals(sourceTplPath) ? "mainContentFileName." +
                ReuseFileUtils.getSuffix(sourceTplPath) : ReuseFileUtils.getName(sourceTplPath);
        String tplPath = ReuseFileUtils.pathJoin(entityMapping.getUuid(), tplName);
        try {
            // A mapped file that is absent from the layer is skipped without error, but the
            // finally block still clears its cache entry.
            if (!bizLayer.exist(tplPath)) {
                return;
            }
            BizExportReplacer replacer = BizExportReplacer.getExportType(tplPath);
            if (replacer == null) {
                AppReuseLogger.getLogger().error("{} is a not support template file, skip", tplPath);
                return;
            }
            BizCommContext bizCommContext = replacer.doRead(tplPath, bizLayer);
            bizCommContext.addField(RESULT_TABLES, resultTables);
            bizCommContext.addField(CURRENT_TPL, sourceTplPath);
            bizCommContext.addField(CONTEXT, context);
            replacer.doReplace(bizCommContext);
            replacer.doWrite(bizCommContext, bizLayer, tplPath);
            AppReuseLogger.getLogger().error("{} replace result table end, cost time:{} ms", sourceTplPath, System.currentTimeMillis() - start);
        } catch (Exception e) {
            // Wrapping checked exceptions makes the task fail, so after sees the failure through
            // Future.get.
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            String packagePath = ReuseFileUtils.pathJoin(bizLayer.getPath(), tplPath);
            // The cache key is the absolute path of the file inside the package directory, the
            // same path FVS doRead and doWrite use.
            DuchampIO.EDIT_CACHE.deleteCache(ReuseFileUtils.absolutePath(packagePath), "embedded export replace");
        }
    }

    @Override
    public boolean accept(ReuseExportContext context) {
        // Applies only to exports of type "1".
        return ReuseCommonUtils.acceptExportType("1", context);
    }

    public String extensionKey() {
        return KEY;
    }

    /**
     * One constant per supported template kind, each bound to an entity type; reading and writing
     * differ per kind, while the dataset replacement is shared.
     */
    public enum BizExportReplacer {

        CPT(CPTEntityType.INSTANCE) {
            @Override
            public BizCommContext doRead(String path, BizLayer bizLayer) throws Exception {
                // CPT and FRM read the raw bytes from the layer and parse them into a new WorkBook
                // or Form; writing exports to an in-memory buffer and stores those bytes back at
                // the same path.
                byte[] bytes = IOUtils.inputStream2Bytes(bizLayer.read(path));
                return FRReuseUtils.createXmlContext(new WorkBook(), bytes, new XmlTreeParser(), BizCommContext::new);
            }

            @Override
            public void doWrite(BizCommContext commContext, BizLayer bizLayer, String path) throws Exception {
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    commContext.getIoFile().export(baos);
                    bizLayer.write(path, baos.toByteArray());
                }
            }
        },
        FRM(FRMEntityType.INSTANCE) {
            @Override
            public BizCommContext doRead(String path, BizLayer bizLayer) throws Exception {
                byte[] bytes = IOUtils.inputStream2Bytes(bizLayer.read(path));
                return FRReuseUtils.createXmlContext(new Form(), bytes, new XmlTreeParser(), BizCommContext::new);
            }

            @Override
            public void doWrite(BizCommContext commContext, BizLayer bizLayer, String path) throws Exception {
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    commContext.getIoFile().export(baos);
                    bizLayer.write(path, baos.toByteArray());
                }
            }
        },

        FVS(FVSEntityType.INSTANCE) {
            @Override
            public BizCommContext doRead(String path, BizLayer bizLayer) throws Exception {
                // FVS works on the absolute file path inside the package directory instead of
                // bytes read through the layer.
                path = ReuseFileUtils.absolutePath(ReuseFileUtils.pathJoin(bizLayer.getPath(), path));
                DuchampTemplate template = FVSCodeCompatibleHelper.createTemplate(path);
                try {
                    // The backend-only visit mode is set only while the context is built and is
                    // removed in finally, so it does not stay on the thread after a failure.
                    TemplateVisitModeUtils.onlyBackend();
                    return FVSReuseUtils.createXmlContext(template, path, BizCommContext::new);
                } finally {
                    TemplateVisitModeUtils.removeOnlyBackend();
                }
            }

            @Override
            public void doWrite(BizCommContext commContext, BizLayer bizLayer, String path) throws Exception {
                path = ReuseFileUtils.absolutePath(ReuseFileUtils.pathJoin(bizLayer.getPath(), path));
                FVSReuseUtils.doWrite(commContext, (DuchampTemplate) commContext.getIoFile(), path);
            }
        },
        ;

        private final BaseEntityType<?> entityType;

        BizExportReplacer(BaseEntityType<?> entityType) {
            this.entityType = entityType;
        }

        public BaseEntityType<?> getEntityType() {
            return entityType;
        }

        public static BizExportReplacer getExportType(String templatePath) {
            for (BizExportReplacer type : BizExportReplacer.values()) {
                // Compares by identity with the entity type matched from the suffix and returns
                // null when no constant owns that type, which the caller treats as an unsupported
                // file.
                if (type.getEntityType() == ExtensionManager.ENTITY_TYPES.matchSuffix(templatePath)) {
                    return type;
                }
            }
            return null;
        }

        public abstract BizCommContext doRead(String path, BizLayer bizLayer) throws Exception;

        /**
         * 替换数据集操作
         */
        public void doReplace(BizCommContext commContext) {
            IOFile ioFile = commContext.getIoFile();
            Set<TableDataResultTable> resultTables = commContext.getField(RESULT_TABLES);
            // All existing table data is cleared first, so a template with no matching result
            // table is left with no datasets at all.
            ioFile.clearAllTableData();
            if (CollectionUtils.isEmpty(resultTables)) {
                return;
            }
            resultTables.stream()
                    .filter(resultTable -> StringUtils.equals(commContext.getField(CURRENT_TPL), resultTable.getTemplateName()))
                    .forEach(resultTable -> {
                        // The export's mask group, matched on the table's full name, determines
                        // what extractEmbeddedTableData receives; the data is stored under the
                        // table's short name.
                        TableData tableData = resultTable.extractEmbeddedTableData(commContext.getField(CONTEXT).getMaskGroup().match(resultTable.getFullName()));
                        ioFile.putTableData(resultTable.getName(), tableData);
                    });

        }

        public abstract void doWrite(BizCommContext commContext, BizLayer bizLayer, String path) throws Exception;
    }
}
