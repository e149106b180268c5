/*
 * Collects links from two sources into one result. First it traverses the JSON of each widget, and
 * every hyperlink value that BizAnalyzerUtils.resolveLink turns into an item is added. Then the
 * parent link analyzer runs on a context built from the DuchampStruct tree, and its items are
 * appended after the widget links.
 */
package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze;

import com.lorbenex.app.reuse.core.biz.analyze.link.LinkAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkItem;
import com.lorbenex.app.reuse.core.biz.analyze.utils.BizAnalyzerUtils;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.biz.analyze.link.LinkAnalyzer;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.widget.HyperlinkJSON;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class FVSLinkAnalyzer extends LinkAnalyzer {
	@Override
	public LinkAnalysis analyse(BizAnalysisContext context) {
		DuchampTemplate duchampTemplate = (DuchampTemplate) context.getIoFile();
		List<LinkItem> linkItems = new ArrayList<>();
		Consumer<JSONObject> consumer = new Consumer<JSONObject>() {
			@Override
			public void accept(JSONObject widgetJO) {

				Consumer<HyperlinkJSON> hyperlinkAnalyzer = hyperlinkJSON -> {
					String value = hyperlinkJSON.getValue();
					LinkItem linkItem = BizAnalyzerUtils.resolveLink(value);
					// A value that resolveLink cannot turn into an item comes back null and is
					// skipped.
					if (linkItem != null) {
						linkItems.add(linkItem);
					}
				};
				HyperlinkJSON.traverseLink(widgetJO, hyperlinkAnalyzer);
			}
		};
		FVSReuseUtils.traverseWidgetJO(duchampTemplate, consumer);

		DuchampStruct computes = context.getField(DuchampStruct.KEY);
		Map<String, List<TreeNode>> nodeMap = computes.computeTree();
		// A fresh context pairs the template with the computed node map, so the parent searches
		// the tree instead of the original context.
		LinkAnalysis superAnalysis = super.analyse(new BizAnalysisContext(duchampTemplate, nodeMap));
		linkItems.addAll(superAnalysis.getItems());

		// Only the merged items are put in the returned analysis; nothing else from superAnalysis
		// is carried over.
		LinkAnalysis linkAnalysis = new LinkAnalysis();
		linkAnalysis.setItems(linkItems);
		return linkAnalysis;
	}


}
