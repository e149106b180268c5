// Stand-in for the reuse engine's importer of cpt reports: read from the package, rewrite links, write to the workspace.
package com.lorbenex.app.reuse.fr.biz;

import com.fr.general.IOUtils;
import com.fr.main.impl.WorkBook;
import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.bean.ReportletMappingBean;
import com.lorbenex.app.reuse.fr.biz.replace.LinkReplacer;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;
import com.lorbenex.app.reuse.io.SafeImportIO;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.nio.charset.StandardCharsets;

public class CPTInnerImporter {

    private final LinkReplacer linkReplacer;

    public CPTInnerImporter(LinkReplacer linkReplacer) {
        this.linkReplacer = linkReplacer;
    }

    protected ReplaceContext doRead(BizLayer.BizEntityReader entityReader, ReportletMappingBean templateInfo, BizImportContext importContext) throws Exception {
        ReportletMappings mappings = (ReportletMappings) importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
        String exportPath = mappings.getExportPath(templateInfo.getOriginPath());
        byte[] bytes = IOUtils.inputStream2Bytes(entityReader.read(ReuseFileUtils.getName(exportPath)));
        ReplaceContext context = FRReuseUtils.createXmlContext(new WorkBook(), bytes, new XmlTreeParser(), ReplaceContext::new);
        context.setImportContext(importContext);
        context.setContent(new String(bytes, StandardCharsets.UTF_8));
        return context;
    }

    protected void doReplace(ReplaceContext replaceContext) {
        linkReplacer.replace(replaceContext);
    }

    protected void doWrite(ReplaceContext replaceContext, ReportletMappings fileMapping, ReportletMappingBean templateInfo) throws Exception {
        SafeImportIO.write(fileMapping.getReusePath(templateInfo.getOriginPath()), replaceContext.getContent().getBytes(StandardCharsets.UTF_8));
    }

    public void importEntity(BizLayer.BizEntityReader entityReader, ReportletMappingBean templateInfo, BizImportContext importContext) throws Exception {
        ReplaceContext replaceContext = doRead(entityReader, templateInfo, importContext);
        doReplace(replaceContext);
        doWrite(replaceContext, (ReportletMappings) importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY), templateInfo);
    }

    public BaseEntityType<?> getKey() {
        return CPTEntityType.INSTANCE;
    }
}
