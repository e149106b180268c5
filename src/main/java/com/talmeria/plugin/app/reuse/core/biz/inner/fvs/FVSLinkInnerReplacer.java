/*
 * Runs link replacement for FVS dashboard templates. The file is loaded as a DuchampTemplate, and
 * its XML context is built while template visiting is restricted to the backend. The replaced
 * content is written back through FVSReuseUtils, with FVSLinkReplacer doing the replacing.
 */
package com.talmeria.plugin.app.reuse.core.biz.inner.fvs;

import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.talmeria.plugin.app.reuse.core.biz.inner.CPTLinkInnerReplacer;
import com.talmeria.plugin.app.reuse.core.biz.link.AppLinkReplaceContext;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.replace.link.FVSLinkReplacer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;
import com.talmeria.plugin.app.reuse.utils.FVSCodeCompatibleHelper;

/**
 * FVS templates are read through the dashboard template, and the store content is what gets
 * replaced and written back.
 */
public class FVSLinkInnerReplacer extends CPTLinkInnerReplacer {

    public FVSLinkInnerReplacer() {
        super(new FVSLinkReplacer());
    }

    @Override
    protected ReplaceContext doRead(String file, ReportletMappings reportletMappings) throws Exception {
        DuchampTemplate template = FVSCodeCompatibleHelper.createTemplate(file);
        ReplaceContext replaceContext;
        try {
            // The backend-only mode is switched on just for building the context and removed in
            // finally, so it never stays on when createXmlContext throws.
            TemplateVisitModeUtils.onlyBackend();
            replaceContext = FVSReuseUtils.createXmlContext(template, file,
                    (ioFile, nodeMap) -> new AppLinkReplaceContext(ioFile, nodeMap, null, reportletMappings));
        } finally {
            TemplateVisitModeUtils.removeOnlyBackend();
        }
        // The context was built with null content; the text of the DuchampStruct field is set as
        // the content instead.
        replaceContext.setContent(replaceContext.getField(DuchampStruct.KEY).getContent());
        return replaceContext;
    }

    @Override
    protected void doWrite(ReplaceContext replaceContext, String targetPath) throws Exception {
        FVSReuseUtils.doWrite(replaceContext, (DuchampTemplate) replaceContext.getIoFile(), targetPath);
        // Drops the edit cache's entry for the path just written, so the cache holds nothing from
        // before the write.
        DuchampIO.EDIT_CACHE.deleteCache(targetPath, "link replace");
    }

    @Override
    public BaseEntityType<?> getKey() {
        return FVSEntityType.INSTANCE;
    }
}
