// Stand-in for the reuse engine's context of one imported template whose text is rewritten.
package com.lorbenex.app.reuse.fr.biz.replace;

import com.fr.base.io.IOFile;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.biz.BizCommContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;
import java.util.Map;

public class ReplaceContext extends BizCommContext {

    private BizImportContext importContext;
    private String content;

    public ReplaceContext(IOFile ioFile, Map<String, List<TreeNode>> nodeMap) {
        super(ioFile, nodeMap);
    }

    public BizImportContext getImportContext() {
        return importContext;
    }

    public void setImportContext(BizImportContext importContext) {
        this.importContext = importContext;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
