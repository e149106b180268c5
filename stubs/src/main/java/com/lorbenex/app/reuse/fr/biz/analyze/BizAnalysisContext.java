// Stand-in for the host's BizAnalysisContext.
package com.lorbenex.app.reuse.fr.biz.analyze;

public class BizAnalysisContext {
}
