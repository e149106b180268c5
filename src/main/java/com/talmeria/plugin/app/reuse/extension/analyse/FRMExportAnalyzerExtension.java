/*
 * Builds the analysis context for FRM entities and leaves the rest of the CPT analysis unchanged.
 * The entity's bytes are read from the workspace and parsed into a fresh Form with the XML tree
 * parser.
 */
package com.talmeria.plugin.app.reuse.extension.analyse;

import com.fr.form.main.Form;
import com.fr.workspace.WorkContext;
import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.frm.entity.FRMEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;

/**
 * Same as the CPT analysis, but FRM files are parsed into a Form.
 */
public class FRMExportAnalyzerExtension extends CPTExportAnalyzerExtension {

    @Override
    public BaseEntityType<?> getKey() {
        // This analyser is registered under the FRM entity type.
        return FRMEntityType.INSTANCE;
    }

    @Override
    protected BizAnalysisContext generate(BizAnalyseWrapper bizAnalyseWrapper) throws Exception {
        // The entity id serves as its workspace path.
        byte[] bytes = WorkContext.getWorkResource().readFully(bizAnalyseWrapper.getEntity().getId());
        // A new Form and parser are made on each call, so no parse state carries over between
        // entities.
        return FRReuseUtils.createXmlContext(new Form(), bytes, new XmlTreeParser(), BizAnalysisContext::new);
    }
}
