// Stand-in for the reuse engine's analyzer of links from a template to other templates.
package com.lorbenex.app.reuse.fr.biz.analyze.link;

import com.lorbenex.app.reuse.core.biz.analyze.link.LinkAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkItem;
import com.lorbenex.app.reuse.core.biz.analyze.utils.BizAnalyzerUtils;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class LinkAnalyzer {

    public LinkAnalysis analyse(BizAnalysisContext context) {
        List<LinkItem> items = new ArrayList<>();
        for (List<TreeNode> nodes : context.getNodeMap().values()) {
            for (TreeNode node : nodes) {
                for (String value : node.getAttributes().values()) {
                    add(items, BizAnalyzerUtils.resolveLink(value));
                }
                add(items, BizAnalyzerUtils.resolveLink(node.getText()));
            }
        }
        LinkAnalysis analysis = new LinkAnalysis();
        analysis.setItems(items);
        return analysis;
    }

    private static void add(List<LinkItem> items, LinkItem item) {
        if (item != null) {
            items.add(item);
        }
    }
}
