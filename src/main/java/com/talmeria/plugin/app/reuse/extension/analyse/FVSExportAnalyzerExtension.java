/*
 * Runs the parent FVS export analysis, then applies CPTExportAnalyzerExtension.afterAnalyse to the
 * result and returns that same analysis object.
 */
package com.talmeria.plugin.app.reuse.extension.analyse;

import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze.FVSExportAnalyzer;

public class FVSExportAnalyzerExtension extends FVSExportAnalyzer {

    @Override
    public BizExportAnalysis analyse(BizAnalyseWrapper wrapper) throws Exception {
        BizExportAnalysis analyse = super.analyse(wrapper);
        CPTExportAnalyzerExtension.afterAnalyse(analyse);
        return analyse;
    }
}
