/*
 * Installs and removes the reuse plugin's server-side pieces: engine hooks, exporter, importer and
 * analyzer extensions, database column-type keys, RPC services and package checkers. start and
 * stop run each step through wrapWithTryCatch, so a failing step is logged, the steps after it
 * still run, and the failing step's part is left not installed or not removed. The only state kept
 * between the two calls is lastTableParser, the table parser in place before start, which stop
 * puts back. Most steps in stop undo one step of start, and the zip RPC operator is reset last.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.lorbenex.app.reuse.config.ReuseExportPluginConfig;
import com.lorbenex.app.reuse.config.ReusePluginConfig;
import com.lorbenex.app.reuse.core.check.ReuseCheckerManager;
import com.lorbenex.app.reuse.core.check.export.ConnectionChecker;
import com.lorbenex.app.reuse.core.check.export.TableColumnChecker;
import com.lorbenex.app.reuse.core.data.DataExporterLifeCycle;
import com.lorbenex.app.reuse.core.data.DataLayerExporter;
import com.lorbenex.app.reuse.core.data.extract.ExtractStrategy;
import com.lorbenex.app.reuse.core.data.extract.strategy.CosineExtractStrategy;
import com.lorbenex.app.reuse.core.extension.data.DBColumnTypeExtensionManager;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.app.reuse.core.extension.lifecycle.impl.ReuseTableSqlParseLifeCycle;
import com.lorbenex.app.reuse.engine.export.DataLayerExporterImpl;
import com.lorbenex.app.reuse.extension.GlobalExporterLifeCycle;
import com.lorbenex.app.reuse.fr.CPTReusePrepare;
import com.lorbenex.app.reuse.fr.check.export.ForkIdChecker;
import com.lorbenex.app.reuse.fr.frm.FRMReusePrepare;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParser;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParserHolder;
import com.lorbenex.app.reuse.utils.ReuseAppDataParseHelper;
import com.lorbenex.app.reuse.utils.ReuseUtils;
import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateImp;
import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateRPC;
import com.fr.config.ConfigContext;
import com.fr.workspace.engine.base.FineObjectPool;
import com.fr.workspace.pool.WorkRPCType;
import com.talmeria.plugin.app.reuse.core.biz.AppShareBizHandlerManager;
import com.talmeria.plugin.app.reuse.core.rpc.AppShareReuseService;
import com.talmeria.plugin.app.reuse.core.rpc.AppZip4jOperate;
import com.talmeria.plugin.app.reuse.core.rpc.AppZip4jOperateRPC;
import com.talmeria.plugin.app.reuse.core.rpc.impl.AppReuseServiceImpl;
import com.talmeria.plugin.app.reuse.core.rpc.impl.AppZip4jOperateImpl;
import com.talmeria.plugin.app.reuse.data.column.type.MysqlColumnTypeExtension;
import com.talmeria.plugin.app.reuse.data.column.type.OracleColumnTypeExtension;
import com.talmeria.plugin.app.reuse.data.column.type.PgSqlColumnTypeExtension;
import com.talmeria.plugin.app.reuse.data.column.type.SqlServerColumnTypeExtension;
import com.talmeria.plugin.app.reuse.extension.CPTInnerImportExtension;
import com.talmeria.plugin.app.reuse.extension.FRMInnerImportExtension;
import com.talmeria.plugin.app.reuse.extension.analyse.CPTExportAnalyzerExtension;
import com.talmeria.plugin.app.reuse.extension.analyse.FRMExportAnalyzerExtension;
import com.talmeria.plugin.app.reuse.extension.check.AppConnectionCheck;
import com.talmeria.plugin.app.reuse.extension.check.EncryptReusePackageCheck;
import com.talmeria.plugin.app.reuse.extension.check.TableDataParamsCheck;
import com.talmeria.plugin.app.reuse.extension.data.DataLayerExportExtension;
import com.talmeria.plugin.app.reuse.extension.data.embedded.ResultTableDataLayerExportExtension;
import com.talmeria.plugin.app.reuse.extension.data.original.OriginalDataLayerExportExtension;
import com.talmeria.plugin.app.reuse.extension.lifecycle.exporter.ExporterReplaceLifeCycle;
import com.talmeria.plugin.app.reuse.extension.lifecycle.exporter.UpdateBizEntityLifeCycle;
import com.talmeria.plugin.app.reuse.extension.lifecycle.importer.AppFileImporter;
import com.talmeria.plugin.app.reuse.extension.lifecycle.importer.AppImporterLifeCycle;
import com.talmeria.plugin.app.reuse.extension.lifecycle.importer.DBFileImporter;
import com.talmeria.plugin.app.reuse.extension.lifecycle.importer.DataStorageImporter;
import com.talmeria.plugin.app.reuse.focuspoint.AppShareDesignMetric;
import com.talmeria.plugin.app.reuse.guide.service.ReuseGuideService;
import com.talmeria.plugin.app.reuse.guide.service.impl.ReuseGuideServiceImpl;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;
import com.talmeria.plugin.app.reuse.utils.ReuseAppDataParserImpl;

public class AppReusePrepare extends BasePrepare {

    /**
     * Shared instance that holds lastTableParser, so the same object must receive both start and
     * stop for the saved parser to come back.
     */
    public static AppReusePrepare INSTANCE = new AppReusePrepare();

    /**
     * Parser that ReuseTableParserHolder held before enableSqlParse replaced it; it is null until
     * start runs, so a stop without a start sets the holder to null.
     */
    private ReuseTableParser lastTableParser;

    @Override
    public void start() {
        // basicReusePrepare runs first: it sets the base DataLayerExporterImpl in
        // DataLayerExporter.Holder before registryExtensionPoint puts the keyed exporters into the
        // same holder.
        wrapWithTryCatch(this::basicReusePrepare);
        // The old config entries are removed before initConfig, so the get() calls there run after
        // the removal.
        wrapWithTryCatch(() -> {
            // 清理复用的配置文件
            CompatibleHelper.removeConfig("ReuseConfig");
            CompatibleHelper.removeConfig(ReuseExportPluginConfig.class.getSimpleName());
        });
        wrapWithTryCatch(this::initConfig);
        wrapWithTryCatch(this::registryExtensionPoint);
        wrapWithTryCatch(this::enableSqlParse);
        wrapWithTryCatch(this::registerDBExtension);
        wrapWithTryCatch(this::prepareRPCService);
        // Checkers go last; a failure in any earlier step does not keep them from being
        // registered.
        wrapWithTryCatch(this::registerChecker);
    }

    @Override
    public void stop() {
        // Each undo step is wrapped on its own, so one failure does not keep the rest from
        // running; basicReuseStop runs last and puts the default zip operator back.
        wrapWithTryCatch(this::removeConfig);
        wrapWithTryCatch(this::removeExtensionPoint);
        wrapWithTryCatch(this::disableSqlParse);
        wrapWithTryCatch(this::removeDBExtension);
        wrapWithTryCatch(this::removeRPCService);
        wrapWithTryCatch(this::otherRemove);
        wrapWithTryCatch(this::basicReuseStop);
    }

    /**
     * Registers the four column-type extensions by their KEY; removeDBExtension unregisters the
     * same four keys.
     */
    private void registerDBExtension() {
        DBColumnTypeExtensionManager.register(SqlServerColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.register(OracleColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.register(MysqlColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.register(PgSqlColumnTypeExtension.KEY);
    }

    /**
     * Calls get() on both config singletons only for the effect of the call; the returned values
     * are not used.
     */
    private void initConfig() {
        ReusePluginConfig.getInstance().get();
        ReuseExportPluginConfig.getInstance().get();
    }

    /**
     * Exporters go into DataLayerExporter.Holder under the string keys "1", "2" and "3". The rest
     * go into the ExtensionManager registries: two analyzers, two importers, four importer life
     * cycles, one analyze life cycle and four exporter life cycles. removeExtensionPoint has to
     * list each of them again to undo this.
     */
    private void registryExtensionPoint() {
        DataLayerExporter.Holder.put("2", new DataLayerExportExtension());
        DataLayerExporter.Holder.put("1", new ResultTableDataLayerExportExtension());
        DataLayerExporter.Holder.put("3", new OriginalDataLayerExportExtension());
        ExtensionManager.EXPORT_ANALYZER.register(new CPTExportAnalyzerExtension());
        ExtensionManager.EXPORT_ANALYZER.register(new FRMExportAnalyzerExtension());
        ExtensionManager.IMPORTER.register(new CPTInnerImportExtension());
        ExtensionManager.IMPORTER.register(new FRMInnerImportExtension());
        ExtensionManager.IMPORTER_LIFE_CYCLE.register(new AppImporterLifeCycle());
        ExtensionManager.IMPORTER_LIFE_CYCLE.register(DBFileImporter.INSTANCE);
        ExtensionManager.IMPORTER_LIFE_CYCLE.register(AppFileImporter.INSTANCE);
        ExtensionManager.IMPORTER_LIFE_CYCLE.register(DataStorageImporter.INSTANCE);
        ExtensionManager.EXPORT_ANALYZE_LIFE_CYCLE.register(new ReuseTableSqlParseLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.register(new DataExporterLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.register(new GlobalExporterLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.register(UpdateBizEntityLifeCycle.INSTANCE);
        ExtensionManager.EXPORTER_LIFE_CYCLE.register(ExporterReplaceLifeCycle.INSTANCE);
    }

    /**
     * Six checkers are added to the ReuseCheckerManager singleton; stop does not unregister them
     * one by one but empties the manager in otherRemove.
     */
    private void registerChecker() {
        ReuseCheckerManager.getInstance().registerChecker(ForkIdChecker.INSTANCE);
        ReuseCheckerManager.getInstance().registerChecker(ConnectionChecker.INSTANCE);
        ReuseCheckerManager.getInstance().registerChecker(AppConnectionCheck.INSTANCE);
        ReuseCheckerManager.getInstance().registerChecker(TableColumnChecker.INSTANCE);
        ReuseCheckerManager.getInstance().registerChecker(TableDataParamsCheck.INSTANCE);
        ReuseCheckerManager.getInstance().registerChecker(EncryptReusePackageCheck.INSTANCE);
    }

    /**
     * Each service is added to FineObjectPool under its interface class with WorkRPCType.Simple;
     * removeRPCService removes them by the same three classes.
     */
    private void prepareRPCService() {
        FineObjectPool.getInstance().add(AppShareReuseService.class, WorkRPCType.Simple, new AppReuseServiceImpl());
        FineObjectPool.getInstance().add(AppZip4jOperate.class, WorkRPCType.Simple, new AppZip4jOperateImpl());
        FineObjectPool.getInstance().add(ReuseGuideService.class, WorkRPCType.Simple, new ReuseGuideServiceImpl());
    }

    /**
     * Replaces engine-wide hooks: the data extract factory, the base data-layer exporter, the zip
     * RPC operator and the app data parser. basicReuseStop puts the zip operator back, and
     * removeExtensionPoint sets the base exporter anew.
     */
    private void basicReusePrepare() {
        CPTReusePrepare.prepare();
        FRMReusePrepare.prepare();
        AppShareBizHandlerManager.LINK_REPLACE.prepare();
        // 注册数据抽取cosine算法
        ExtractStrategy.ExtractFactoryHolder.set(CosineExtractStrategy::create);
        DataLayerExporter.Holder.set(new DataLayerExporterImpl());
        Zip4jOperateRPC.getInstance().set(new AppZip4jOperateRPC());
        ReuseAppDataParseHelper.set(new ReuseAppDataParserImpl());
    }

    /**
     * Saves the current parser before swapping in one that gets the tables from table data through
     * ReuseUtils, so disableSqlParse can restore it; the saved value is overwritten on every call.
     */
    private void enableSqlParse() {
        lastTableParser = ReuseTableParserHolder.get();
        ReuseTableParserHolder.set(ReuseUtils::getParsePrepareTablesFromTableData);
    }

    /**
     * Unregisters what registryExtensionPoint registered; the life cycles, like the analyzers,
     * by a new instance of their class.
     */
    private void removeExtensionPoint() {
        // clear() is followed by set(...) with a new DataLayerExporterImpl, so after stop the
        // holder again has a base exporter like the one basicReusePrepare set.
        DataLayerExporter.Holder.clear();
        DataLayerExporter.Holder.set(new DataLayerExporterImpl());
        ExtensionManager.EXPORT_ANALYZER.unregister(new CPTExportAnalyzerExtension());
        ExtensionManager.EXPORT_ANALYZER.unregister(new FRMExportAnalyzerExtension());
        ExtensionManager.IMPORTER.unregister(new CPTInnerImportExtension());
        ExtensionManager.IMPORTER.unregister(new FRMInnerImportExtension());
        ExtensionManager.IMPORTER_LIFE_CYCLE.unregister(new AppImporterLifeCycle());
        ExtensionManager.IMPORTER_LIFE_CYCLE.unregister(DBFileImporter.INSTANCE);
        ExtensionManager.IMPORTER_LIFE_CYCLE.unregister(AppFileImporter.INSTANCE);
        ExtensionManager.IMPORTER_LIFE_CYCLE.unregister(DataStorageImporter.INSTANCE);
        ExtensionManager.EXPORT_ANALYZE_LIFE_CYCLE.unregister(new ReuseTableSqlParseLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.unregister(new DataExporterLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.unregister(new GlobalExporterLifeCycle());
        ExtensionManager.EXPORTER_LIFE_CYCLE.unregister(UpdateBizEntityLifeCycle.INSTANCE);
        ExtensionManager.EXPORTER_LIFE_CYCLE.unregister(ExporterReplaceLifeCycle.INSTANCE);
    }

    private void disableSqlParse() {
        // Puts back the parser saved by enableSqlParse, which is null if enableSqlParse never ran.
        ReuseTableParserHolder.set(lastTableParser);
    }

    private void removeRPCService() {
        FineObjectPool.getInstance().remove(AppShareReuseService.class);
        FineObjectPool.getInstance().remove(AppZip4jOperate.class);
        FineObjectPool.getInstance().remove(ReuseGuideService.class);
    }

    /**
     * Removes the default config classes of the two configs whose get() initConfig called at
     * start.
     */
    private void removeConfig() {
        ConfigContext.removeConfig(ReusePluginConfig.DefaultReuseConfig.class);
        ConfigContext.removeConfig(ReuseExportPluginConfig.DefaultIReuseExportConfig.class);
    }

    private void basicReuseStop() {
        // Sets the zip RPC operator by Zip4jOperateImp.KEY, replacing the AppZip4jOperateRPC set
        // in basicReusePrepare.
        Zip4jOperateRPC.getInstance().set(Zip4jOperateImp.KEY);
    }

    /**
     * Empties the checker manager filled by registerChecker and releases the design metric
     * singleton.
     */
    private void otherRemove() {
        ReuseCheckerManager.getInstance().clear();
        AppShareDesignMetric.INSTANCE.release();
    }

    private void removeDBExtension() {
        DBColumnTypeExtensionManager.unRegister(SqlServerColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.unRegister(OracleColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.unRegister(MysqlColumnTypeExtension.KEY);
        DBColumnTypeExtensionManager.unRegister(PgSqlColumnTypeExtension.KEY);
    }
}
