/*
 * Imports FVS templates under the FVS entity type. doRead copies the exported file to its reuse
 * path, clears the edit cache there and loads the template in backend-only mode. It then returns a
 * ReplaceContext whose content is the DuchampStruct content. doWrite writes that context back to
 * the same reuse path and clears the cache again. Both steps resolve the path from
 * ReportletMappings by the template's origin path, so they act on one file, and link rewriting
 * goes through the FVSLinkReplacer passed to the parent.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz;

import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.bean.ReportletMappingBean;
import com.lorbenex.app.reuse.fr.biz.CPTInnerImporter;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.general.IOUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.replace.link.FVSLinkReplacer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;
import com.talmeria.plugin.app.reuse.utils.FVSCodeCompatibleHelper;

import java.io.InputStream;

public class FVSInnerImporter extends CPTInnerImporter {

	public FVSInnerImporter() {
		super(new FVSLinkReplacer());
	}


	@Override
	protected ReplaceContext doRead(BizLayer.BizEntityReader entityReader, ReportletMappingBean templateInfo, BizImportContext importContext) throws Exception {
		// The import analysis must hold a ReportletMappings under REPORTLET_MAPPING_KEY for this
		// cast and the lookups below.
		ReportletMappings reportletMapping = (ReportletMappings) importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
		String exportPath = reportletMapping.getExportPath(templateInfo.getOriginPath());
		String reusePath = reportletMapping.getReusePath(templateInfo.getOriginPath());
		// The entry is read from the package by ReuseFileUtils.getName of the export path.
		InputStream in = entityReader.read(ReuseFileUtils.getName(exportPath));
		// The file must be written before createTemplate below, which loads the template from this
		// same reuse path.
		WorkContext.getWorkResource().write(reusePath, IOUtils.inputStream2Bytes(in));
		// Clears any cached edit copy for this path so the template is built from the bytes just
		// written.
		DuchampIO.EDIT_CACHE.deleteCache(reusePath, "reimport");

		DuchampTemplate template = FVSCodeCompatibleHelper.createTemplate(reusePath);

		//仅以后台模式读取导入的模板内容
		ReplaceContext commContext;
		try {
			// Backend-only mode covers only context creation; the finally block removes it even if
			// createXmlContext throws, so the thread is not left in that mode.
			TemplateVisitModeUtils.onlyBackend();
			commContext = FVSReuseUtils.createXmlContext(template, reusePath, ReplaceContext::new);
		} finally {
			TemplateVisitModeUtils.removeOnlyBackend();
		}
		commContext.setImportContext(importContext);
		DuchampStruct duchampStruct = commContext.getField(DuchampStruct.KEY);
		commContext.setContent(duchampStruct.getContent());
		return commContext;
	}


	@Override
	protected void doWrite(ReplaceContext replaceContext, ReportletMappings fileMapping, ReportletMappingBean templateInfo) throws Exception {
		String reusePath = fileMapping.getReusePath(templateInfo.getOriginPath());
		// The cast relies on the context's io file being the DuchampTemplate that doRead loaded.
		DuchampTemplate duchampTemplate = (DuchampTemplate) replaceContext.getIoFile();

		FVSReuseUtils.doWrite(replaceContext, duchampTemplate, reusePath);

		// Cleared after writing so a later open reads the rewritten file rather than a cached
		// copy.
		DuchampIO.EDIT_CACHE.deleteCache(reusePath, "import rewrite");
	}

	@Override
	public BaseEntityType<?> getKey() {
		return FVSEntityType.INSTANCE;
	}
}
