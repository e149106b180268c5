/*
 * Reads an FRM template from the workspace resources and builds the replace context that link
 * replacement works on, parsing the bytes into a Form with the XML tree parser. All other
 * behaviour comes from CPTLinkInnerReplacer.
 */
package com.talmeria.plugin.app.reuse.core.biz.inner.frm;

import com.fr.form.main.Form;
import com.fr.workspace.WorkContext;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.frm.entity.FRMEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;
import com.talmeria.plugin.app.reuse.core.biz.inner.CPTLinkInnerReplacer;
import com.talmeria.plugin.app.reuse.core.biz.link.AppLinkReplaceContext;

import java.nio.charset.StandardCharsets;

/**
 * Same as the CPT replacer, but FRM files are parsed into a Form.
 */
public class FRMLinkInnerReplacer extends CPTLinkInnerReplacer {

    @Override
    protected ReplaceContext doRead(String file, ReportletMappings reportletMappings) throws Exception {
        byte[] bytes = WorkContext.getWorkResource().readFully(file);
        // The context also keeps the file's raw text, decoded as UTF-8, and the mappings, so link
        // replacers see the new template paths.
        return FRReuseUtils.createXmlContext(new Form(), bytes, new XmlTreeParser(),
                (ioFile, nodeMap) -> new AppLinkReplaceContext(ioFile, nodeMap, new String(bytes, StandardCharsets.UTF_8), reportletMappings));
    }

    @Override
    public BaseEntityType<?> getKey() {
        return FRMEntityType.INSTANCE;
    }
}
