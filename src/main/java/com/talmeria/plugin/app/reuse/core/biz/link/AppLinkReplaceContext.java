package com.talmeria.plugin.app.reuse.core.biz.link;

import com.fr.base.io.IOFile;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;
import java.util.Map;

/**
 * Replace context for links between templates already in the workspace. There is no reuse
 * package, so the mappings are handed in and offered to link replacers the way an import offers
 * them.
 */
public class AppLinkReplaceContext extends ReplaceContext {

    private final ReportletMappings reportletMappings;

    public AppLinkReplaceContext(IOFile ioFile, Map<String, List<TreeNode>> nodeMap, String content, ReportletMappings reportletMappings) {
        super(ioFile, nodeMap);
        this.reportletMappings = reportletMappings;
        setContent(content);
        BizImportContext importContext = new BizImportContext(null);
        importContext.getAnalysis().put(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY, reportletMappings);
        setImportContext(importContext);
    }

    public ReportletMappings getReportletMappings() {
        return reportletMappings;
    }
}
