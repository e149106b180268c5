// Stand-in for the reuse engine's analyzer of the static resources a template needs.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

import com.lorbenex.app.reuse.core.biz.analyze.base.StaticAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;

public class StaticAnalyzer {

    public StaticAnalysis analyse(BizAnalysisContext context) {
        return new StaticAnalysis();
    }
}
