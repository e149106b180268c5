// Stand-in for the host's AnalyzeContext.
package com.lorbenex.app.reuse.core.analyze;

public class AnalyzeContext {
}
