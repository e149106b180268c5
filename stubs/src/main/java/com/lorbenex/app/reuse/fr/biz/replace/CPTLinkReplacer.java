// Stand-in for the reuse engine's link rewriter of cpt and frm reports: origin paths become the imported paths.
package com.lorbenex.app.reuse.fr.biz.replace;

import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            String reusePath = reportletMappings.getReusePath(originPath);
            // The reportlets-relative form ("/demo/x.cpt") counts only where no path goes before it.
            content = content.replace(originPath, reusePath).replaceAll("(?<![\\w.-])" + Pattern.quote("/" + ReuseFileUtils.removeReportletsPrefix(originPath)),
                    Matcher.quoteReplacement("/" + ReuseFileUtils.removeReportletsPrefix(reusePath)));
        }
        replaceContext.setContent(content);
    }
}
