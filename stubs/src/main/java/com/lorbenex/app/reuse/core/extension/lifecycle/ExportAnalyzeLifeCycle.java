// Stand-in for the reuse engine's export analysis life cycle.
package com.lorbenex.app.reuse.core.extension.lifecycle;

import com.lorbenex.app.reuse.core.analyze.AnalyzeContext;

public interface ExportAnalyzeLifeCycle {

    void before(AnalyzeContext context);

    void after(AnalyzeContext context);

    boolean accept(AnalyzeContext context);
}
