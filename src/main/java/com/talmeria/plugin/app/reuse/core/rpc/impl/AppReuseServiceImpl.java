/*
 * Applies a reuse package held as a workspace attachment. The ReuseEngine imports it, then the
 * results become path mappings and a list of written templates that the LINK_REPLACE handler works
 * through.
 */
package com.talmeria.plugin.app.reuse.core.rpc.impl;

import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.lorbenex.app.reuse.bean.ReuseImportResultBean;
import com.lorbenex.app.reuse.engine.ReuseEngine;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.fr.cache.Attachment;
import com.fr.web.AttachmentHelper;
import com.talmeria.plugin.app.reuse.core.biz.AppShareBizContext;
import com.talmeria.plugin.app.reuse.core.biz.AppShareBizHandlerManager;
import com.talmeria.plugin.app.reuse.core.rpc.AppShareReuseService;

import java.util.ArrayList;
import java.util.List;

public class AppReuseServiceImpl implements AppShareReuseService {

    /**
     * The engine imports the package; then the links between the written templates are pointed at
     * their new paths. A refused package throws and nothing is written.
     */
    @Override
    public BizImportResultSummaryBean apply(AppImportBean importBean) {
        Attachment attachment = AttachmentHelper.getAttachment(importBean.getAttachmentId());
        // A missing attachment id fails before any import runs.
        if (attachment == null) {
            throw new IllegalArgumentException("no attachment " + importBean.getAttachmentId());
        }
        BizImportResultSummaryBean summary;
        try {
            summary = ReuseEngine.importPack(attachment.getBytes(), importBean.getImportOptions());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        ReportletMappings mappings = new ReportletMappings();
        List<String> written = new ArrayList<>();
        for (ReuseImportResultBean result : summary.getImportResults()) {
            // Every result is mapped from its origin path to its reuse path, failed ones included,
            // but only successful reuse paths are handed over as templates to rewrite.
            mappings.put(result.getOriginPath(), result.getOriginPath(), result.getReusePath());
            if (result.isSuccess()) {
                written.add(result.getReusePath());
            }
        }
        AppShareBizHandlerManager.LINK_REPLACE.handle(new AppShareBizContext(mappings, written));
        return summary;
    }
}
