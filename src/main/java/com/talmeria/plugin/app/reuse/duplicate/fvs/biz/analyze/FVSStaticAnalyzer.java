/*
 * Runs the parent static analysis on a new context that pairs the same io file with the node map
 * computed from the context's DuchampStruct field. The parent never sees the original context's
 * other fields.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze;

import com.lorbenex.app.reuse.core.biz.analyze.base.StaticAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.biz.analyze.base.StaticAnalyzer;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;

import java.util.List;
import java.util.Map;

public class FVSStaticAnalyzer extends StaticAnalyzer {
	@Override
	public StaticAnalysis analyse(BizAnalysisContext context) {
		DuchampStruct computes = context.getField(DuchampStruct.KEY);
		Map<String, List<TreeNode>> nodeMap = computes.computeTree();

		return super.analyse(new BizAnalysisContext(context.getIoFile(), nodeMap));
	}
}
