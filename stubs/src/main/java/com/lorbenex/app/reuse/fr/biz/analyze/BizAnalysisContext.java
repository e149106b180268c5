// Stand-in for the reuse engine's context of one analysed template.
package com.lorbenex.app.reuse.fr.biz.analyze;

import com.fr.base.io.IOFile;
import com.lorbenex.app.reuse.fr.biz.BizCommContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;
import java.util.Map;

public class BizAnalysisContext extends BizCommContext {

    public BizAnalysisContext(IOFile ioFile, Map<String, List<TreeNode>> nodeMap) {
        super(ioFile, nodeMap);
    }
}
