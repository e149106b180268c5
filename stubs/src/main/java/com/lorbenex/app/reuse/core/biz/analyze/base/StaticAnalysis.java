// Stand-in for the reuse engine's static resource analysis result.
package com.lorbenex.app.reuse.core.biz.analyze.base;

public class StaticAnalysis {
}
