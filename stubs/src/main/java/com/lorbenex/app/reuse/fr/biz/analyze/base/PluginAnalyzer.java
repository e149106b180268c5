// Stand-in for the reuse engine's analyzer of the plug-ins a template needs.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

import com.lorbenex.app.reuse.core.biz.analyze.base.PluginAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;

public class PluginAnalyzer {

    public PluginAnalysis analyse(BizAnalysisContext context) {
        return new PluginAnalysis();
    }
}
