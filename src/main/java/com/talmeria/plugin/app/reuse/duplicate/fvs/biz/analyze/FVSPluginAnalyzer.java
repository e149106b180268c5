/*
 * Runs the parent plugin analysis on a new context that pairs the same io file with the node tree
 * computed from the context's DuchampStruct field.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze;

import com.lorbenex.app.reuse.core.biz.analyze.base.PluginAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.biz.analyze.base.PluginAnalyzer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;

public class FVSPluginAnalyzer extends PluginAnalyzer {
	@Override
	public PluginAnalysis analyse(BizAnalysisContext context) {
		DuchampStruct computes = context.getField(DuchampStruct.KEY);

		return super.analyse(new BizAnalysisContext(context.getIoFile(), computes.computeTree()));
	}
}
