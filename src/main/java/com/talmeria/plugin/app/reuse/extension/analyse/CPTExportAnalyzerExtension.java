/*
 * Analyzes a CPT template for export with the data, static, link and plugin analyzers of the base
 * analyzer, then removes repeated links from the result. afterAnalyse is public and static and
 * needs only the analysis, so it can run on any BizExportAnalysis.
 */
package com.talmeria.plugin.app.reuse.extension.analyse;

import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkItem;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletExportAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.base.PluginAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.base.StaticAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.data.DataAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.link.LinkAnalyzer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CPTExportAnalyzerExtension extends ReportletExportAnalyzer {

    public CPTExportAnalyzerExtension() {
        super(new DataAnalyzer(), new StaticAnalyzer(), new LinkAnalyzer(), new PluginAnalyzer());
    }

    @Override
    public BizExportAnalysis analyse(BizAnalyseWrapper wrapper) throws Exception {
        BizExportAnalysis analyse = super.analyse(wrapper);
        afterAnalyse(analyse);
        return analyse;
    }

    /**
     * Analyzers report a link as often as they meet it; a package needs each linked template once.
     * Links keep their first position, and links without a path are dropped.
     */
    public static void afterAnalyse(BizExportAnalysis analysis) {
        LinkAnalysis linkAnalysis = analysis == null ? null : analysis.getLinkAnalysis();
        if (linkAnalysis == null || linkAnalysis.getItems() == null) {
            return;
        }
        Set<String> paths = new HashSet<>();
        List<LinkItem> items = new ArrayList<>();
        for (LinkItem item : linkAnalysis.getItems()) {
            // paths.add is false for a path already seen, so links to a.cpt, b.cpt, a.cpt keep
            // a.cpt and b.cpt in that order; a null item or path is dropped before the set is
            // touched.
            if (item != null && item.getPath() != null && paths.add(item.getPath())) {
                items.add(item);
            }
        }
        // The list is replaced even when nothing was removed.
        linkAnalysis.setItems(items);
    }
}
