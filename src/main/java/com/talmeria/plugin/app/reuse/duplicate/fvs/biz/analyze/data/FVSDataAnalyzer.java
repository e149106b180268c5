/*
 * Collects, for a dashboard template, the datasets its computes depend on and the tables those
 * datasets read. getUsedDatasetNames gathers the table names the compute JSON depends on; analyse
 * works through the names the base class's getUsedAndExistDatasetNames returns, resolves each
 * against the template and then the server config, and records the dataset with its parsed tables.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze.data;

import com.fr.base.TableData;
import com.fr.file.TableDataConfig;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.app.reuse.core.biz.analyze.data.DataAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParser;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParserHolder;
import com.lorbenex.consanguinity.fvs.collect.factory.DependenceCollectorFactory;
import com.talmeria.plugin.app.reuse.extension.analyse.data.AppShareBaseDataAnalyzer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables a dashboard template reads: the datasets its computes use, parsed by the current
 * dataset parser.
 */
public class FVSDataAnalyzer extends AppShareBaseDataAnalyzer {

	@Override
	public DataAnalysis analyse(BizAnalysisContext context) {
		DataAnalysis analysis = new DataAnalysis();
		ReuseTableParser parser = ReuseTableParserHolder.get();
		// Without a parser no table can be read, so an empty analysis comes back rather than one
		// with datasets but no tables.
		if (parser == null) {
			return analysis;
		}
		// The template's own dataset comes before a server dataset of the same name.
		Map<String, TableData> serverTableDatas = TableDataConfig.getInstance().getTableDatas();
		for (String name : getUsedAndExistDatasetNames(context)) {
			TableData tableData = context.getIoFile().getTableData(name);
			if (tableData == null) {
				tableData = serverTableDatas.get(name);
			}
			// A name found neither in the template nor on the server is skipped.
			if (tableData != null) {
				analysis.getTableDatas().put(name, tableData);
				analysis.getTables().addAll(parser.parse(tableData));
			}
		}
		return analysis;
	}

	@Override
	protected Set<String> getUsedDatasetNames(BizAnalysisContext analysisContext) {
		// The cast expects the context's file to be a dashboard template; any other file fails
		// here with ClassCastException.
		JSONObject computes = ((DuchampTemplate) analysisContext.getIoFile()).getStoreJO().optJSONObject("computes");
		List<JSONObject> attributes = new ArrayList<>();
		if (computes != null) {
			for (Map.Entry<String, Object> entry : computes) {
				// Only object-valued computes reach the dependence collector; other values under
				// "computes" are ignored.
				if (entry.getValue() instanceof JSONObject) {
					attributes.add((JSONObject) entry.getValue());
				}
			}
		}
		return new HashSet<>(DependenceCollectorFactory.getComputeAttributeDependenceCollectorAndCollect(attributes).getDependentTableNames());
	}
}
