/*
 * Imports FRM templates through the CPT import steps, links then datasets, but reads each file
 * into a Form and reports the FRM entity type as its key, so the dataset replacer is chosen for
 * FRM.
 */
package com.talmeria.plugin.app.reuse.extension;

import com.fr.form.main.Form;
import com.fr.general.IOUtils;
import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.bean.ReportletMappingBean;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.frm.entity.FRMEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.nio.charset.StandardCharsets;

/**
 * Same as the CPT import, but FRM files are parsed into a Form.
 */
public class FRMInnerImportExtension extends CPTInnerImportExtension {

    @Override
    protected ReplaceContext doRead(BizLayer.BizEntityReader entityReader, ReportletMappingBean templateInfo, BizImportContext importContext) throws Exception {
        ReportletMappings reportletMappings = (ReportletMappings) importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
        // The file is found in the package by the name of its export path, looked up from the
        // template's origin path.
        String exportPath = reportletMappings.getExportPath(templateInfo.getOriginPath());
        // The bytes are read once and used twice: parsed into the node tree and kept as UTF-8 text
        // for the replacers to edit.
        byte[] bytes = IOUtils.inputStream2Bytes(entityReader.read(ReuseFileUtils.getName(exportPath)));
        ReplaceContext replaceContext = FRReuseUtils.createXmlContext(new Form(), bytes, new XmlTreeParser(), ReplaceContext::new);
        // Without the import context a replacer has no analysis to read the reportlet mapping
        // from.
        replaceContext.setImportContext(importContext);
        replaceContext.setContent(new String(bytes, StandardCharsets.UTF_8));
        return replaceContext;
    }

    @Override
    public BaseEntityType<?> getKey() {
        return FRMEntityType.INSTANCE;
    }
}
