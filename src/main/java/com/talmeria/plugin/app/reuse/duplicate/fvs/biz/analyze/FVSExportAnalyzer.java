/*
 * Analyses FVS templates for export. The data, static, link and plugin analyzers are handed to the
 * parent, which runs them over the context that generate builds. generate treats the entity id as
 * the template path, loads the template there and builds an XML context of type
 * BizAnalysisContext. accept admits only entities whose type is an FVSEntityType.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze;

import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.entity.BizEntity;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletExportAnalyzer;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze.data.FVSDataAnalyzer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;
import com.talmeria.plugin.app.reuse.utils.FVSCodeCompatibleHelper;

public class FVSExportAnalyzer extends ReportletExportAnalyzer {

	public FVSExportAnalyzer() {
		super(
				new FVSDataAnalyzer(),
				new FVSStaticAnalyzer(),
				new FVSLinkAnalyzer(),
				new FVSPluginAnalyzer()
		);
	}

	@Override
	public BaseEntityType<?> getKey() {
		return FVSEntityType.INSTANCE;
	}

	@Override
	public boolean accept(BizEntity entity) {
		return entity.getType() instanceof FVSEntityType;
	}


	@Override
	protected BizAnalysisContext generate(BizAnalyseWrapper bizAnalyseWrapper) throws Exception {
		BizEntity entity = bizAnalyseWrapper.getEntity();
		return generate(entity);
	}

	private BizAnalysisContext generate(BizEntity entity) throws Exception {
		// The entity id serves directly as the template's path.
		String path = entity.getId();
		DuchampTemplate duchampTemplate = FVSCodeCompatibleHelper.createTemplate(path);
		return FVSReuseUtils.createXmlContext(duchampTemplate, path, BizAnalysisContext::new);
	}
}
