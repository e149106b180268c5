// Stand-in for the host's StaticAnalysis.
package com.lorbenex.app.reuse.core.biz.analyze.base;

public class StaticAnalysis {
}
