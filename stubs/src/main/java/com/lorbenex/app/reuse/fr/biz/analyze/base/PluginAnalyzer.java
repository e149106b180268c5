// Stand-in for the reuse engine's analyzer of the plug-ins a template needs.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

import com.lorbenex.app.reuse.core.biz.analyze.base.PluginAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;

public class PluginAnalyzer {

    public PluginAnalysis analyse(BizAnalysisContext context) {
        PluginAnalysis analysis = new PluginAnalysis();
        for (List<TreeNode> nodes : context.getNodeMap().values()) {
            for (TreeNode node : nodes) {
                node.getAttributes().forEach((name, value) -> {
                    if (("pluginId".equalsIgnoreCase(name) || "plugin".equalsIgnoreCase(name)) && !value.trim().isEmpty()) {
                        analysis.getPluginIds().add(value.trim());
                    }
                });
            }
        }
        return analysis;
    }
}
