// Stand-in for the reuse engine's link rewriter of cpt reports: origin paths become the imported paths.
package com.lorbenex.app.reuse.fr.biz.replace;

import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;

public class CPTLinkReplacer implements LinkReplacer {

    @Override
    public void replace(ReplaceContext replaceContext) {
        BizImportContext importContext = replaceContext.getImportContext();
        String content = replaceContext.getContent();
        if (importContext == null || content == null) {
            return;
        }
        Object mappings = importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
        if (!(mappings instanceof ReportletMappings)) {
            return;
        }
        ReportletMappings reportletMappings = (ReportletMappings) mappings;
        for (String originPath : reportletMappings.getOriginPaths()) {
            content = content.replace(originPath, reportletMappings.getReusePath(originPath));
        }
        replaceContext.setContent(content);
    }
}
