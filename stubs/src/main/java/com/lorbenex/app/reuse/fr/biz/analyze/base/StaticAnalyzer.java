// Stand-in for the reuse engine's analyzer of the static resources a template needs.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

import com.lorbenex.app.reuse.core.biz.analyze.base.StaticAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;
import java.util.regex.Pattern;

public class StaticAnalyzer {

    private static final Pattern STATIC_FILE = Pattern.compile("(?i)^[^?&=\\s]+\\.(png|jpe?g|gif|svg|webp|css|js|mp4)$");

    public StaticAnalysis analyse(BizAnalysisContext context) {
        StaticAnalysis analysis = new StaticAnalysis();
        for (List<TreeNode> nodes : context.getNodeMap().values()) {
            for (TreeNode node : nodes) {
                for (String value : node.getAttributes().values()) {
                    if (STATIC_FILE.matcher(value.trim()).matches()) {
                        analysis.getFiles().add(value.trim());
                    }
                }
            }
        }
        return analysis;
    }
}
