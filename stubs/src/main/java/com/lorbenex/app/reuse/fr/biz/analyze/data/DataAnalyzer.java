// Stand-in for the reuse engine's analyzer of the tables a template reads.
package com.lorbenex.app.reuse.fr.biz.analyze.data;

import com.lorbenex.app.reuse.core.biz.analyze.data.DataAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;

public class DataAnalyzer {

    public DataAnalysis analyse(BizAnalysisContext context) {
        throw new UnsupportedOperationException();
    }
}
