/*
 * HTTP handlers for the reuse resource center: checking whether a stored or uploaded template uses
 * structure version 2.0, creating resources with cover images, applying a stored template to a
 * directory, and serving cover images. Stored resources are found by the request's id parameter.
 * Template applies go through the V2 helper for version 2.0 and otherwise write the main content
 * as a V1 .fvs file.
 */
package com.talmeria.plugin.app.reuse.center.service;

import com.lorbenex.app.reuse.core.base.ReusePack;
import com.lorbenex.app.reuse.core.base.ReusePackHolder;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.lorbenex.resource.center.operate.ReuseResourceOperateDispatcher;
import com.lorbenex.resource.center.request.ResourceCenterService;
import com.fr.general.CommonIOUtils;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;
import com.talmeria.plugin.app.reuse.center.duplicate.DuchampReuseRequestHelper;
import com.talmeria.plugin.app.reuse.center.type.FVSResourceType;
import com.talmeria.plugin.app.reuse.center.type.ImageResourceType;
import com.talmeria.plugin.app.reuse.center.type.VideoResourceType;
import com.talmeria.plugin.app.reuse.duplicate.base.ImportOptionsKey;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppResourceCenterService extends ResourceCenterService {
    /**
     * Class-path image served when a resource has no cover of its own.
     */
    private static final String DEFAULT_IMAGE_PATH = "com/talmeria/plugin/app/reuse/center/image/default_cover.png";

    /**
     * 输出资源结构版本是否为 2.0
     */
    public void applyLoginCheck(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String reuseResourceID = id(request);
        ReuseResourceItem reuseItem = ReuseResourceOperateDispatcher.getReuseItem(reuseResourceID);
        ReuseInfo reuseInfo = reuseItem.toReuseInfo();
        String structureVersion = reuseInfo.get(ReuseInfo.PropertyKeyV2.STRUCTURE_VERSION);
        // The version must equal "2.0" exactly; any other value, including none, prints "false".
        if (StringUtils.equals(structureVersion, "2.0")) {
            // 2.0返回true
            WebUtils.printAsString(res, "true");
        } else {
            // 否则返回false
            WebUtils.printAsString(res, "false");
        }
    }

    /**
     * Answers only uploads whose extension equals the FVS type's, printing "true" or "false" for
     * version 2.0; other types write nothing here. The whole upload is read into memory to open
     * the pack, and the holder is cleaned in finally even if reading the info fails.
     */
    @Override
    protected void importLoginCheck(HttpServletRequest req, HttpServletResponse res,
                                    ReuseResourceType reuseResourceType, BufferedInputStream bis) throws Exception {
        if (reuseResourceType.fileExt().equals(FVSResourceType.INSTANCE.fileExt())) {
            ReusePackHolder reusePackHolder = null;
            try {
                byte[] bytes = CommonIOUtils.inputStream2Bytes(bis);
                reusePackHolder = ReusePackHolder.create(bytes);
                ReusePack reusePack = reusePackHolder.getPack();
                ReuseInfo reuseInfo = reusePack.readInfo();
                String structureVersion = reuseInfo.get(ReuseInfo.PropertyKeyV2.STRUCTURE_VERSION);
                boolean isV2Structure = StringUtils.equals(structureVersion, "2.0");
                WebUtils.printAsString(res, String.valueOf(isV2Structure));
            } finally {
                if (reusePackHolder != null) {
                    reusePackHolder.clean();
                }
            }
        }
    }

    /**
     * Creates the item under the parent group with the uploaded stream as its main content file,
     * adds a generated cover for image and video types, and returns the JSON from done(); failures
     * are logged and rethrown as RuntimeException.
     */
    @Override
    protected JSONObject createReuseResource(
            HttpServletRequest request, HttpServletResponse res,
            ReuseResourceType reuseResourceType, String[] parentGroupPath, Map<String, String> props,
            String fileExtension, BufferedInputStream fileDecoratorStream) {
        try {
            ReuseResourceInfoManager.ReuseResourceGenerator generator = ReuseResourceOperateDispatcher
                    .createItem(reuseResourceType, parentGroupPath, props)
                    .addContentMainFile(fileExtension, fileDecoratorStream);

            // 图片和视频生成封面图
            if (reuseResourceType == ImageResourceType.INSTANCE) {
                DuchampReuseRequestHelper.addImageCoverImage(generator, fileExtension);
            } else if (reuseResourceType == VideoResourceType.INSTANCE) {
                DuchampReuseRequestHelper.addVideoCoverImage(generator, fileExtension);
            }
            return generator.done();
        } catch (Exception e) {
            AppReuseLogger.getLogger().error(e, e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Applies the stored template with this id to the directory named by the path parameter and
     * prints the helper's JSON result.
     */
    public void applyLocalTemplate(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String reuseResourceID = id(request);
        ReuseResourceItem reuseItem = ReuseResourceOperateDispatcher.getReuseItem(reuseResourceID);
        ReuseInfo reuseInfo = reuseItem.toReuseInfo();
        String applyDir = WebUtils.getHTTPRequestParameter(request, "path");
        String structureVersion = reuseInfo.get(ReuseInfo.PropertyKeyV2.STRUCTURE_VERSION);
        if (StringUtils.equals(structureVersion, "2.0")) {
            // reuseOptions (JSON) may carry connectReplace, as the page's do.
            String options = WebUtils.getHTTPRequestParameter(request, "reuseOptions");
            // When reuseOptions is empty or absent, no connect-replace object is passed.
            JSONObject jsonObject = DuchampReuseRequestHelper.applyTplV2(reuseResourceID, reuseInfo, applyDir,
                    StringUtils.isEmpty(options) ? null : new JSONObject(options).optJSONObject(ImportOptionsKey.DefaultImportOptionsKey.CONNECT_REPLACE.getKey()));
            WebUtils.printAsJSON(res, jsonObject);
        } else {
            // 非 2.0 结构按 V1 方式应用复用资源
            try (InputStream inputStream = ReuseResourceOperateDispatcher.readInnerResource(reuseResourceID, ReuseResourceOperateDispatcher.mainContentFilePath(reuseResourceID))) {
                String tplPath = ReuseFileUtils.pathJoin(DuchampReuseRequestHelper.getFinalReuseDir(applyDir, reuseInfo.getName()), "mainContentFile".concat(".fvs"));
                JSONObject jsonObject = DuchampReuseRequestHelper.applyTplV1ToReportlets(tplPath, inputStream);
                WebUtils.printAsJSON(res, jsonObject);
            }
        }
    }


    /**
     * 读取封面图片
     */
    public void readCoverImage(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String id = id(request);
        // reuseCenter comes from the base service, and a null stream means no cover is stored, so
        // the default image is used.
        InputStream in = reuseCenter.readCoverImage(id);
        if (in == null) {
            in = IOUtils.readResource(DEFAULT_IMAGE_PATH);
        }
        // The content type is image/png for stored covers as well as for the default one.
        res.setContentType("image/png");
        try {
            IOUtils.copyBinaryTo(in, res.getOutputStream());
        } finally {
            in.close();
        }
    }

    /**
     * Every handler here identifies the resource by the id request parameter.
     */
    private static String id(HttpServletRequest request) {
        return WebUtils.getHTTPRequestParameter(request, "id");
    }
}
