/*
 * Applies reusable template packages to the workspace and builds reuse-center resources. Every
 * applyTplV2 overload ends in the byte-array version that takes applyPath and connectReplace. That
 * version stores the package as a temporary attachment and imports it through ReuseServiceBridge
 * into a unique directory under reportlets. When the import returns applications it registers
 * them, and it reports the outcome as JSON from getApplyTplResult. The V1 variants write the
 * stream straight to the workspace and return fixed flags. The remaining methods add cover images,
 * create widget resources, and list a stored resource's image or video entries as JSON.
 */
package com.talmeria.plugin.app.reuse.center.duplicate;

import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.lorbenex.app.reuse.bean.ReuseImportOptions;
import com.lorbenex.app.reuse.bean.ReuseImportResultBean;
import com.lorbenex.app.reuse.bean.TipInfo;
import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.base.ReusePackHolder;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.lorbenex.resource.center.ReuseConstants;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.ReuseResourceUtils;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.fr.cache.Attachment;
import com.fr.cache.type.AttachmentScope;
import com.fr.general.IOUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.io.sync.service.ZipSyncService;
import com.fr.plugin.wysiwyg.reuse.version.EnvVersion;
import com.fr.plugin.wysiwyg.version.FVSVersionManager;
import com.fr.plugin.wysiwyg.web.bean.reuse.GenerateWidgetBean;
import com.fr.plugin.wysiwyg.web.utils.GetFirstFrameFromVideoUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.CollectionUtils;
import com.fr.stable.collections.combination.Pair;
import com.fr.stable.xml.XMLTools;
import com.fr.web.AttachmentHelper;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.encapsulation.service.ApplicationServiceBridge;
import com.talmeria.plugin.app.encapsulation.util.FVSContextUtil;
import com.talmeria.plugin.app.reuse.center.type.FreuseResourceType;
import com.talmeria.plugin.app.reuse.core.rpc.impl.AppImportBean;
import com.talmeria.plugin.app.reuse.core.service.bridge.DecisionServiceBridger;
import com.talmeria.plugin.app.reuse.core.service.bridge.ReuseServiceBridge;
import com.talmeria.plugin.app.reuse.utils.ReuseUserUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public class DuchampReuseRequestHelper {

    @NotNull
    public static JSONObject applyTplV2(String reuseResourceID, ReuseInfo reuseInfo) throws Exception {
        // Defaults are an empty apply dir, so the target is the app name directly under
        // reportlets, and no connection replacement.
        return applyTplV2(reuseResourceID, reuseInfo, StringUtils.EMPTY, null);
    }


    @NotNull
    public static JSONObject applyTplV2(String reuseResourceID, ReuseInfo reuseInfo, String applyDir, JSONObject connectReplace) throws Exception {
        String path = ReuseResourceInfoManager.reuseResourcePath(reuseResourceID);
        // The whole package is read into memory here and the same bytes serve both the import and
        // the later cover read.
        byte[] bytes = WorkContext.getWorkResource().readFully(path);
        return applyTplV2(bytes, reuseInfo, applyDir, connectReplace);
    }

    public static JSONObject applyTplV1(String initialTmpTplPath, InputStream inputStream) {
        // The flags passed back are hard-coded to success, no warning and a passed version check;
        // nothing here inspects the outcome of the write.
        ZipSyncService.getInstance().writeFolder(initialTmpTplPath, inputStream);
        return getApplyTplResult(true, false, true, initialTmpTplPath);
    }

    public static JSONObject applyTplV1ToReportlets(String fvsTplPath, InputStream inputStream) {
        // The stream is fully read into a byte array and written as a single file at the given
        // path.
        WorkContext.getWorkResource().write(fvsTplPath, IOUtils.inputStream2Bytes(inputStream));
        return getApplyTplResult(true, false, true, fvsTplPath);
    }

    @NotNull
    public static JSONObject applyTplV2(byte[] bytes, ReuseInfo reuseInfo) throws Exception {
        return applyTplV2(bytes, reuseInfo, StringUtils.EMPTY);
    }

    @NotNull
    public static JSONObject applyTplV2(byte[] bytes, ReuseInfo reuseInfo, String applyPath) throws Exception {
        return applyTplV2(bytes, reuseInfo, applyPath, null);
    }

    /**
     * connectReplace maps a connection the package's datasets name to the one they get, or is null.
     */
    @NotNull
    public static JSONObject applyTplV2(byte[] bytes, ReuseInfo reuseInfo, String applyPath, JSONObject connectReplace) throws Exception {
        // Declared outside the try so the finally block can remove it; if addAttachment throws, it
        // stays null and nothing is removed.
        Attachment attachment = null;
        try {
            attachment = DecisionServiceBridger.getInstance().addAttachment(reuseInfo.getEntityType(), reuseInfo
                    .getName(), bytes, AttachmentScope.HOLDER);

            AppImportBean importBean = new AppImportBean();
            importBean.setAttachmentId(attachment.getID());
            ReuseImportOptions importOptions = new ReuseImportOptions();
            // The apply dir is a reportlets path that does not exist yet, chosen by
            // getFinalReuseDir from applyPath and the package name.
            importOptions.putOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR, getFinalReuseDir(applyPath, reuseInfo.getName()));
            importOptions.putOption(com.talmeria.plugin.app.reuse.duplicate.base.ImportOptionsKey.DefaultImportOptionsKey.CONNECT_REPLACE.getKey(),
                    connectReplace == null ? null : connectReplace.toMap());
            importBean.setImportOptions(importOptions);
            BizImportResultSummaryBean resultBean = ReuseServiceBridge.getInstance().apply(importBean);
            boolean success = resultBean.isSuccess();
            Map<String, Object> apps = resultBean.getApps();
            // Applications are registered only when the import succeeded and returned at least one
            // app.
            if (success && !CollectionUtils.isEmpty(apps)) {
                // A second holder over the same package bytes is used only to read the cover;
                // clean() in the finally runs whether registration worked or not.
                ReusePackHolder reusePackHolder = ReusePackHolder.create(bytes);
                try {
                Map<String, Object> extra = new HashMap<>();
                    extra.put("coverBytes", reusePackHolder.getPack().readCover().toBytes());
                Map<String, String> propsMap = reuseInfo.getPropsMap();
                ApplicationServiceBridge.getInstance().addApp(propsMap, apps, extra,
                        ReuseUserUtils.getDesignerLoginUserName());
                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e, "[reuse-app] add application failed at applyTpl.");
                } finally {
                    reusePackHolder.clean();
                }
            }
            // Null import results count as an empty list, which yields no warning.
            List<ReuseImportResultBean> importResults = Optional.ofNullable(resultBean.getImportResults()).orElse(new ArrayList<>());
            // A single failed item sets existApplyWarning, while applySuccess still mirrors the
            // summary's own success flag.
            Optional<ReuseImportResultBean> anyFailedResult = importResults.stream().filter(e -> !e.isSuccess()).findAny();
            String envVersion = reuseInfo.get(ReuseResourceItem.PropertyKey.ENV_VERSION.getNameInXML());
            String defaultVersion = FVSVersionManager.getInstance().getDefaultVersion();
            // versionCheckSuccess is true only when the compare returns exactly -1; any other
            // result, including a missing env version if compare yields something else for it,
            // gives false.
            int versionCompare = EnvVersion.compare(envVersion, defaultVersion);
            return getApplyTplResult(success, anyFailedResult.isPresent(), versionCompare == -1, resultBean.getMainContent(), resultBean.getTipInfos());
        } finally {
            // Runs after success, failure or an exception, so the temporary attachment is removed
            // on every path where it was created.
            Optional.ofNullable(attachment).ifPresent(e -> AttachmentHelper.removeAttachment(e.getID()));
        }
    }

    /**
     * An empty applyPath uses the app name alone. Otherwise the app name is joined under applyPath
     * with its reportlets prefix removed, so the result is never prefixed twice. Both cases then
     * go through duplicateDirStrategy.
     */
    public static String getFinalReuseDir(String applyPath, String appName) {
        String appApplyDir = StringUtils.isEmpty(applyPath)
                ? appName
                : ReuseFileUtils.pathJoin(ReuseFileUtils.removeReportletsPrefix(applyPath), appName);
        return duplicateDirStrategy(appApplyDir);
    }

    /**
     * Returns reportlets joined with reuseName when that path is free. Otherwise it asks a new
     * generator for another directory name derived from reuseName and checks again, recursing
     * until a free path is found.
     */
    private static String duplicateDirStrategy(String reuseName) {
        String currentPath = ReuseFileUtils.pathJoin("reportlets", reuseName);
        ReuseFileUtils.FileNameGenerator fileNameGenerator = ReuseFileUtils.uniqueFileNameGenerator();
        if (WorkContext.getWorkResource().exist(currentPath)) {
            return duplicateDirStrategy(fileNameGenerator.genDir(reuseName));
        }
        return currentPath;
    }

    /**
     * Builds the four-key result that both apply paths share; the overload below adds tipInfos to
     * it.
     */
    public static JSONObject getApplyTplResult(boolean applySuccess, boolean existApplyWarning, boolean versionCheckSuccess,
                                               String templatePath) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("applySuccess", applySuccess);
        jsonObject.put("existApplyWarning", existApplyWarning);
        jsonObject.put("versionCheckSuccess", versionCheckSuccess);
        jsonObject.put("templatePath", templatePath);
        return jsonObject;
    }

    public static JSONObject getApplyTplResult(boolean applySuccess, boolean existApplyWarning, boolean versionCheckSuccess,
                                               String templatePath, Set<TipInfo> tipInfos) {
        JSONObject jsonObject = getApplyTplResult(applySuccess, existApplyWarning, versionCheckSuccess, templatePath);
        jsonObject.put("tipInfos", JSONArray.create(tipInfos));
        return jsonObject;
    }

    /**
     * Reads the main content file from the local temp path if that file exists, otherwise from the
     * workspace. Dynamic image types are stored unchanged, svg is converted to png, and every
     * other extension is converted to webp. All three land at COVER_IMAGE_PATH.
     */
    public static void addImageCoverImage(ReuseResourceInfoManager.ReuseResourceGenerator generator, String ext) throws IOException {
        // 主资源文件
        String imagePath = generator.getMainContentFileTmpPath(ext);
        // The path is checked before it is used to open either a local file or a workspace stream.
        FVSContextUtil.checkInvalidPathIgnoreEmpty(imagePath);
        File file = new File(imagePath);
        try (InputStream inputStream = file.exists() ? new FileInputStream(file) : WorkContext.getWorkResource().openStream(imagePath)) {
            if (ReuseResourceUtils.dynamicImage(ext)) {
                generator.addFile(ReuseConstants.COVER_IMAGE_PATH, inputStream);
            } else if ("svg".equals(ext)) {
                generator.addFile(ReuseConstants.COVER_IMAGE_PATH,
                        com.fr.plugin.wysiwyg.web.controller.DuchampResourceRequestHelper.svgToPng(inputStream));
            } else {
                generator.addFile(ReuseConstants.COVER_IMAGE_PATH,
                        com.fr.plugin.wysiwyg.web.controller.DuchampResourceRequestHelper.toWebpFormatFileBytes(inputStream));
            }
        }
    }

    public static void addVideoCoverImage(ReuseResourceInfoManager.ReuseResourceGenerator generator, String ext) throws Exception {
        String videoName = ReuseResourceUtils.mainContentFileName(ext);
        String videoPath = generator.getMainContentFileTmpPath(ext);
        FVSContextUtil.checkInvalidPathIgnoreEmpty(videoPath);
        File file = new File(videoPath);
        boolean isFileExists = file.exists();
        // When no local file exists, the workspace video is copied to a temp file named after the
        // main content file, so frame extraction always gets a File.
        if (!isFileExists) {
            try (InputStream inputStream = WorkContext.getWorkResource().openStream(videoPath)) {
                file = GetFirstFrameFromVideoUtils.createTmpFile4VideoImage(inputStream, videoName);
            }
        }
        // The second argument tells the extractor whether the file is a temporary copy made above.
        Pair<Double, byte[]> pair = GetFirstFrameFromVideoUtils.generateVideoImage(file, !isFileExists, false);
        // A null result leaves the resource with no cover and no duration.
        if (pair == null) {
            return;
        }
        // The duration stored here is what readVideo later reads back from the item XML under
        // "duration".
        generator.addFile(ReuseConstants.COVER_IMAGE_PATH,
                        pair.getSecond())
                .updateDuration(pair.getFirst());
    }

    private static boolean reuseResourceInfoFolder(String resourcePath) {
        return resourcePath.startsWith("resource");
    }

    /**
     * Deletes any existing resource with the same name in the group first, so regenerating
     * replaces it instead of adding a duplicate. The consumer fills the generator before the named
     * content files are copied from the edit cache for tplPath. done() produces the returned JSON.
     */
    public static JSONObject generateReuseWidgetResource(GenerateWidgetBean bean, String[] resourceNames, Consumer<ReuseResourceInfoManager.ReuseResourceGenerator> consumer) {
        String tplPath = bean.getTplPath();
        String[] groupPath = bean.getGroupPath();
        Map<String, String> props = bean.getProps();
        // 先删除同名的已有资源
        ReuseResourceInfoManager.deleteItemWithName(FreuseResourceType.INSTANCE, groupPath, props.get("name"));

        ReuseResourceInfoManager.ReuseResourceGenerator generator =
                ReuseResourceInfoManager.createItem(FreuseResourceType.INSTANCE, groupPath, props);
        consumer.accept(generator);
        // 再将图片内容保存下
        if (resourceNames != null && resourceNames.length > 0) {
            for (String resourceName : resourceNames) {
                generator.addContentFile(resourceName, DuchampIO.EDIT_CACHE.openStream(tplPath, resourceName));
            }
        }

        return generator.done();
    }

    /**
     * Lists only the resource's main content entries, each as an image object carrying the entry
     * name and the reuse id; it returns an empty array when there are none.
     */
    public static JSONArray readImage(String reuseID) {
        String[] allResources = ReuseResourceInfoManager.listInnerResource(reuseID);
        JSONArray resources = new JSONArray();
        for (String resource : allResources) {
            if (ReuseResourceUtils.isMainContentFilePath(resource)) {
                JSONObject resourceInfo = new JSONObject();
                resourceInfo.put("name", resource);
                resourceInfo.put("id", reuseID);
                resourceInfo.put("type", "image");
                resources.add(resourceInfo);
            }
        }
        return resources;
    }

    /**
     * Always returns exactly two objects: the main video entry and its cover, added even when
     * their entries were not found. Duration starts at 0 and changes only when the item XML is
     * present. The cover's id is the reuse id plus "-cover", so for id "abc" it is "abc-cover",
     * and the main entry's subResource.cover refers to it.
     */
    public static JSONArray readVideo(String reuseID) {
        String[] allResources = ReuseResourceInfoManager.listInnerResource(reuseID);
        JSONArray resources = new JSONArray();
        JSONObject mainResourceInfo = new JSONObject();
        JSONObject subResourceInfo = new JSONObject();
        double duration = 0.000D;
        for (String resource : allResources) {
            if (ReuseResourceUtils.isMainContentFilePath(resource)) {
                mainResourceInfo.put("name", resource);
                mainResourceInfo.put("id", reuseID);
                mainResourceInfo.put("type", "video");
            } else if (resource.startsWith(ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH)) {
                //把视频时长存入payload
                InputStream inputStream = ReuseResourceInfoManager.readInnerResource(reuseID, ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH);
                // convert never returns null, so toJSON is called on an empty item when the XML is
                // missing or unreadable.
                ReuseResourceItem reuseResourceItem = convert(inputStream);
                duration = reuseResourceItem.toJSON().optDouble("duration");

            } else if (resource.startsWith(ReuseConstants.COVER_IMAGE_PATH)) {
                subResourceInfo.put("name", resource);
                subResourceInfo.put("id", reuseID + "-cover");
                subResourceInfo.put("type", "image");
            }
        }
        JSONObject payload = new JSONObject();
        payload.put("duration", duration);
        mainResourceInfo.put("payload", payload);
        JSONObject subResource = new JSONObject();
        subResource.put("cover", subResourceInfo.optString("id"));
        mainResourceInfo.put("subResource", subResource);
        resources.add(mainResourceInfo);
        resources.add(subResourceInfo);
        return resources;
    }

    /**
     * A null stream yields an empty item after an info log. Parse exceptions are logged rather
     * than thrown, and the item is returned as far as it was filled.
     */
    public static ReuseResourceItem convert(InputStream inputStream) {
        ReuseResourceItem item = new ReuseResourceItem();
        if (inputStream == null) {
            FineLoggerFactory.getLogger().info("{} not exist", ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH);
            return item;
        }
        try {
            XMLTools.readInputStreamXML(item, inputStream);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(" read xml {} error", com.fr.plugin.wysiwyg.reuse.ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH);
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return item;
    }

}
