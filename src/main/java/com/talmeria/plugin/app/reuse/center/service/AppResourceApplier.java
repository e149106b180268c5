/*
 * Applies reusable resources downloaded from the shop to the template open in the designer, and
 * records which forks were applied. The public entry downloads the package to a temporary file,
 * passes it to the protected overload, and deletes the file when applying ends, even on failure.
 * The overload picks a path by resource type. Widget packages are unzipped entry by entry through
 * processWidgetResource; templates go through the version 2.0 helper or are written as a V1 main
 * content file; other types go to the bridge helper. Widget applies and version 2.0 template
 * applies then store new application/fork pairs.
 */
package com.talmeria.plugin.app.reuse.center.service;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.lorbenex.resource.center.ReuseResourceUtils;
import com.lorbenex.resource.center.bridge.shop.ShopBridge;
import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.apply.ResourceApplierImpl;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.design.DesignModelAdapter;
import com.fr.design.data.datapane.TableDataTreePane;
import com.fr.design.mainframe.WestRegionContainerPane;
import com.fr.general.IOUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.DuchampTemplateHelper;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava.JSCallJavaBridgeHelper;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.stable.CommonUtils;
import com.fr.stable.ProductConstants;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.zip4j.core.ZipFile;
import com.fr.zip4j.io.ZipInputStream;
import com.fr.zip4j.model.FileHeader;
import com.talmeria.plugin.app.reuse.center.duplicate.DuchampReuseRequestHelper;
import com.talmeria.plugin.app.reuse.center.type.FVSResourceType;
import com.talmeria.plugin.app.reuse.center.type.FreuseResourceType;
import com.talmeria.plugin.app.reuse.db.controller.FVSApplyEntityController;
import com.talmeria.plugin.app.reuse.db.entity.FVSApplyEntity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Applier used by AppResourceCenter as its single static instance; it adds shop download, per-type
 * apply and fork recording on top of the base applier.
 */
public class AppResourceApplier extends ResourceApplierImpl {
    /**
     * Key under which the protected overload stores the apply result; the public method reads it
     * back and returns its string form.
     */
    public static final String DATA = "data";

    /**
     * download from shop and apply
     * 从商店下载，应用复用资源
     */
    public String applyReuseFromShop(IResourceCenter.DownloadReuseRequest downloadReuseRequest, DownloadProgress downloadProgress) throws Exception {
        downloadProgress.updateLoadingText(downloadReuseRequest.progressTitle);
        // Declared outside the try so the finally block can delete whatever was downloaded; if the
        // download throws, it is still null when passed to deleteFile.
        File file = null;
        JSONObject jo;
        try {
            downloadProgress.start();
            // download from shop
            // 下载资源
            String tempPath = ShopBridge.download(downloadReuseRequest, UUIDUtil.generate(), downloadProgress);
            file = new File(tempPath);
            // apply
            jo = this.applyReuseFromShop(downloadReuseRequest, downloadProgress, file);
        } finally {
            // delete file
            CommonUtils.deleteFile(file);
            downloadProgress.done();
        }
        // Reached only when applying succeeded; returns the per-type result object as a string.
        return jo.get(DATA).toString();
    }

    /**
     * Stores one row per fork id of the applied item that is not yet stored for its application
     * UUID; called after widget applies and version 2.0 template applies.
     */
    private void recordApply(ReuseResourceItem resourceItem) {
        try {
            if (resourceItem == null) {
                return;
            }
            // Both the application UUID and the comma-separated fork ids come from the item's XML
            // properties; without either there is nothing to record.
            String applicationId = resourceItem.get(ReuseInfo.PropertyKeyV2.UUID.getNameInXML());
            String forkIds = resourceItem.get(ReuseInfo.PropertyKeyV2.FORK_IDS.getNameInXML());
            if (StringUtils.isEmpty(applicationId) || StringUtils.isEmpty(forkIds)) {
                return;
            }
            // Loads the forks already stored for this application so that applying the same
            // resource again adds no rows for them.
            Set<String> existForkIds = FVSApplyEntityController.getInstance().findByAppId(applicationId)
                    .stream().map(FVSApplyEntity::getForkId).collect(Collectors.toSet());
            // 记录复制过来的fork
            if (StringUtils.isNotEmpty(forkIds)) {
                // 表中已存在则不重复添加
                String[] splits = forkIds.split(",");
                // For example, forkIds "a,b,c" with b already stored adds rows for a and c only.
                List<FVSApplyEntity> fvsApplyEntities = Arrays.stream(splits)
                        .filter(forkId -> existForkIds.isEmpty() || !existForkIds.contains(forkId))
                        .map(forkId -> new FVSApplyEntity(applicationId, forkId))
                        .collect(Collectors.toList());
                FVSApplyEntityController.getInstance().batchAdd(fvsApplyEntities);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so a recording problem does not fail an apply
            // that already happened.
            AppReuseLogger.getLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Reads the target directory (empty when absent) and the connect-replace option from the
     * request, applies the file, and wraps the result under DATA; a connect-replace value that is
     * not a JSONObject fails the cast.
     */
    protected JSONObject applyReuseFromShop(IResourceCenter.DownloadReuseRequest downloadRequest, DownloadProgress downloadProgress,
                                            File file) throws Exception {
        // The parsed enum value selects the apply path in applyReuse2CurrentTpl.
        ReuseResourceType resourceType = ReuseResourceType.parse(downloadRequest.resourceType);
        JSONObject result = new JSONObject();
        String applyPath = (String) downloadRequest.reuseOptions.optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(), StringUtils.EMPTY);
        Object connectReplace = downloadRequest.reuseOptions.optOption(com.talmeria.plugin.app.reuse.duplicate.base.ImportOptionsKey.DefaultImportOptionsKey.CONNECT_REPLACE.getKey(), null);
        JSONObject jo = this.applyReuse2CurrentTpl(file.getPath(), resourceType, downloadRequest.fileName, applyPath, (JSONObject) connectReplace);
        result.put(DATA, jo);
        return result;
    }

    /**
     * Extracts each zip entry that the resource type accepts into plugin_cache/download_share
     * under the env home, using a UUID file name, and applies it separately, collecting one result
     * per entry; a missing file yields an empty array.
     */
    @SuppressWarnings("all")
    private JSONArray applyPackage2CurrentTpl(File file,
                                              DownloadProgress downloadProgress,
                                              ReuseResourceType reuseResourceType,
                                              String applyPath) throws Exception {
        JSONArray result = new JSONArray();
        if (file.exists()) {
            ZipFile zipFile = new ZipFile(file);
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            String realPath = StableUtils.pathJoin(
                                ProductConstants.getEnvHome(),
                                "plugin_cache",
                                "download_share");
            int len = fileHeaders.size();
            for (int i = 0; i < len; i++) {
                // 更新进度条
                downloadProgress.getGenerateProcess().process(i * 1.0d / len);
                FileHeader fileHeader = fileHeaders.get(i);
                String subFileName = fileHeader.getFileName();
                if (reuseResourceType.accept(subFileName)) {
                    try (InputStream inputStream = zipFile.getInputStream(fileHeader)) {
                        String newFileName = UUIDUtil.generate();
                        String tempPath = StableUtils.pathJoin(realPath, newFileName);
                        IOUtils.copyBinaryTo(inputStream, Files.newOutputStream(Paths.get(tempPath)));
                        // No connect-replace options are passed for entries of a package.
                        JSONObject subResult = applyReuse2CurrentTpl(tempPath , reuseResourceType, subFileName, applyPath, null);
                        result.add(subResult);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Widgets and templates are handled in this class, video is rejected with
     * IllegalArgumentException, and every other type is written into the current template by the
     * bridge helper together with the original file name.
     */
    private JSONObject applyReuse2CurrentTpl(String tempPath, ReuseResourceType reuseResourceType, String fileName, String applyPath, JSONObject connectReplace) throws Exception {
        switch (reuseResourceType) {
            case F_WIDGET:
                return this.applyWidget2Tpl(tempPath);
            case FVS:
                return this.applyTemplate(tempPath, applyPath, connectReplace);
            case VIDEO:
                throw new IllegalArgumentException("video not support");
            default:
                return JSCallJavaBridgeHelper.writeFile2CurrentTplAndReturnJSON(tempPath, reuseResourceType, fileName);
        }
    }

    /**
     * Loads the item metadata from the package, pushes every zip entry into the current template
     * through processWidgetResource, then builds the result from the widget snapshot: info,
     * widgetSnapshot as a string, resources, and env.online set to true.
     */
    private JSONObject applyWidget2Tpl(String tempPath) throws Exception {
        JDuchamp jDuchamp = DesignerUtils.getCurrentJDuchamp();
        DuchampTemplate duchampTemplate = DesignerUtils.getCurrentEditingDuchampTemplate(jDuchamp);
        // Stays empty when no entry is a widget.json, which leaves an empty widget list and an
        // empty resources array.
        String widgetSnapshot = StringUtils.EMPTY;

        //apply widget
        ReuseResourceItem item = ResourceCenterExtensions.ITEM_FACTORIES.get(FreuseResourceType.INSTANCE).load(tempPath);
        File file = new File(tempPath);

        if (file.exists()) {
            ZipFile zipFile = new ZipFile(file);
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            for (FileHeader fileHeader : fileHeaders) {
                String resource = fileHeader.getFileName();
                String tempWidgetSnapshot = processWidgetResource(new ReuseWidgetApplyResource(zipFile, fileHeader, resource), jDuchamp, duchampTemplate);
                if (StringUtils.isNotEmpty(tempWidgetSnapshot)) {
                    // When several entries yield a snapshot, the last non-empty one wins.
                    widgetSnapshot = tempWidgetSnapshot;
                }
            }
        }
        JSONArray widgets = JSONArray.create();
        JSONArray resources = new JSONArray();
        JSONObject result = new JSONObject();
        if (StringUtils.isNotEmpty(widgetSnapshot)) {
            // A snapshot starting with "{" is an object that already carries widgets and
            // resources; otherwise it is a bare widget array, and the resources are derived from
            // it against the current template.
            if (widgetSnapshot.startsWith("{")) {
                JSONObject newWidgetInfos = new JSONObject(widgetSnapshot);
                widgets = newWidgetInfos.optJSONArray("widgets");
                resources = newWidgetInfos.optJSONArray("resources");
            } else {
                widgets = new JSONArray(widgetSnapshot);
                resources = JSCallJavaBridgeHelper.compatibleAfterApplyReuseResource(widgets, duchampTemplate);
            }
        }
        result.put("info", item.toJSONOnlyDirectApply());
        result.put("widgetSnapshot", widgets.toString());
        result.put("resources", resources);
        result.put("env", JSONObject.create().put("online", true));
        // 记录
        recordApply(item);
        return result;
    }

    /**
     * Applies a downloaded template package: version 2.0 packages go to the V2 helper as whole
     * bytes, older ones have their main content entry written as a V1 template, and the item's
     * metadata is merged into the result.
     */
    private JSONObject applyTemplate(String tempPath, String applyPath, JSONObject connectReplace) throws Exception {
        File file = new File(tempPath);
        JSONObject jsonObject = new JSONObject();
        if (file.exists()) {
            ZipFile zipFile = new ZipFile(file);
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            ReuseResourceItem item = ResourceCenterExtensions.ITEM_FACTORIES.get(FVSResourceType.INSTANCE).load(tempPath);
            ReuseInfo reuseInfo = item.toReuseInfo();
            String structureVersion = reuseInfo.get(ReuseInfo.PropertyKeyV2.STRUCTURE_VERSION);
            // Only a structure version equal to "2.0" takes the V2 path; any other value, or none,
            // uses V1.
            if(StringUtils.equals(structureVersion, "2.0")) {
                byte[] bytes = IOUtils.inputStream2Bytes(Files.newInputStream(file.toPath()));
                jsonObject = DuchampReuseRequestHelper.applyTplV2(bytes, reuseInfo, applyPath, connectReplace);
                // 记录
                recordApply(item);
            } else {
                // Every main content entry is written to the same path, mainContentFile.fvs in the
                // final reuse directory, so if several match, the last result is kept.
                for (FileHeader fileHeader : fileHeaders) {
                    String resource = fileHeader.getFileName();
                    if (ReuseResourceUtils.isMainContentFilePath(resource)) {
                        try (InputStream inputStream = zipFile.getInputStream(fileHeader)) {
                            String tplPath = ReuseFileUtils.pathJoin(DuchampReuseRequestHelper.getFinalReuseDir(applyPath, reuseInfo.getName()), "mainContentFile".concat(".fvs"));
                            jsonObject = DuchampReuseRequestHelper.applyTplV1ToReportlets(tplPath, inputStream);
                        }
                    }
                }
            }
            // 组件市场数据也直接返回给前端
            Map<String, Object> map = item.toJSONOnlyDirectApply().getMap();
            // Metadata keys are copied into the result and overwrite any key of the same name
            // returned by the helper.
            for (Map.Entry<String, Object> entry: map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        // The result is an empty object when the downloaded file does not exist.
        return jsonObject;
    }

    /**
     * Handles one package entry and returns its text only when it is the widget snapshot; template
     * entries and other resources are applied as side effects and yield null. The checks run in
     * order, so a name ending in widget.json counts as a snapshot even if it also contains
     * editor.tpl. The resource is closed on every path, and any failure is rethrown as
     * IllegalStateException.
     */
    public static String processWidgetResource(AbstractReuseWidgetInnerResource innerResource, JDuchamp jDuchamp, DuchampTemplate duchampTemplate) {
        // Entries under __MACOSX return null without being read.
        if (innerResource.isMacInvalidFile()) {
            innerResource.close();
            return null;
        }
        InputStream inputStream = innerResource.read();
        String widgetSnapshot = null;
        try {
            if (innerResource.isWidgetSnapshot()) {
                widgetSnapshot = IOUtils.inputStream2String(inputStream, StandardCharsets.UTF_8.name());
            } else if (innerResource.isEditorTpl()) {
                DuchampTemplateHelper.applyReuseTpl2CurrentTpl(duchampTemplate, inputStream);
                // Replaces the west region's lower pane with the data tree of the current model,
                // then syncs the data tables to the server template.
                WestRegionContainerPane.getInstance().replaceDownPane(TableDataTreePane.getInstance(DesignModelAdapter.getCurrentModelAdapter()));
                jDuchamp.syncDataTable2ServerTpl();
            } else {
                // applyResource
                String pathInTpl = innerResource.getPathInTpl();
                // Directory entries and entries the bridge helper declines are skipped; the rest
                // are written to the edit cache under the current template's path.
                if (innerResource.needCopy2Tpl(pathInTpl, duchampTemplate)) {
                    // apply tpl
                    DuchampIO.EDIT_CACHE.write2Server(duchampTemplate.getTplPath(), pathInTpl, inputStream);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            innerResource.close();
        }
        return widgetSnapshot;
    }

    /**
     * Wraps one named entry of a widget package. The name-based checks classify the entry, and
     * subclasses supply its stream, its directory flag and close.
     */
    public static abstract class AbstractReuseWidgetInnerResource {
        protected final String resource;

        public AbstractReuseWidgetInnerResource(String resource) {
            this.resource = resource;
        }

        public boolean isMacInvalidFile() {
            // For example, "__MACOSX/content/a.png" counts as invalid.
            return this.resource.startsWith("__MACOSX");
        }

        public String getResource() {
            return this.resource;
        }

        protected abstract boolean isNotDirectory();

        public boolean needCopy2Tpl(String pathInTpl, DuchampTemplate duchampTemplate) {
            return this.isNotDirectory() && JSCallJavaBridgeHelper.needCopy2CurrentTpl(this.resource, pathInTpl, duchampTemplate);
        }

        public String getPathInTpl() {
            // replaceFirst treats "content" as a pattern and strips its first occurrence, so
            // "content/img/a.png" becomes "/img/a.png"; content widget files are then mapped to
            // their temporary copy path.
            String pathInTpl = this.resource.replaceFirst("content", StringUtils.EMPTY);
            if (com.fr.plugin.wysiwyg.reuse.ReuseResourceUtils.isContentWidgetFilePath(this.resource)) {
                pathInTpl = com.fr.plugin.wysiwyg.reuse.ReuseResourceUtils.getResourceTempCopyPath(pathInTpl);
            }
            return pathInTpl;
        }

        public boolean isWidgetSnapshot() {
            // This check matches by suffix, while the checks below match anywhere in the name.
            return this.resource.endsWith("widget.json");
        }

        public boolean isEditorTpl() {
            return this.resource.contains("editor.tpl");
        }

        public boolean isResourceInfoFile() {
            return this.resource.contains("info.json");
        }

        abstract InputStream read();

        abstract void close();
    }

    /**
     * Entry backed by a zip stream opened in the constructor, so each instance holds an open
     * stream until close() is called; processWidgetResource closes it on every path.
     */
    @SuppressWarnings("all")
    private static class ReuseWidgetApplyResource extends AbstractReuseWidgetInnerResource {
        private final ZipInputStream inputStream;
        private final FileHeader fileHeader;

        public ReuseWidgetApplyResource(ZipFile zipFile, FileHeader fileHeader, String resource) throws Exception {
            super(resource);
            this.inputStream = zipFile.getInputStream(fileHeader);
            this.fileHeader = fileHeader;
        }

        void close() {
            try {
                // Exceptions thrown while closing are swallowed, so they cannot replace the
                // entry's result or exception.
                this.inputStream.close(true);
            } catch (Exception e) {
            }

        }

        InputStream read() {
            return this.inputStream;
        }

        protected boolean isNotDirectory() {
            // Directory entries report false here, so needCopy2Tpl never copies them.
            return !this.fileHeader.isDirectory();
        }

        /**
         * Unlike the base class, this always maps the stripped path to its temporary copy path.
         */
        public String getPathInTpl() {
            String pathInTpl = this.resource.replaceFirst("content", StringUtils.EMPTY);
            return com.fr.plugin.wysiwyg.reuse.ReuseResourceUtils.getResourceTempCopyPath(pathInTpl);
        }
    }
}
