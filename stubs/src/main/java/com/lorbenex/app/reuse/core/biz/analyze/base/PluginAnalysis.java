// Stand-in for the reuse engine's plug-in analysis result.
package com.lorbenex.app.reuse.core.biz.analyze.base;

public class PluginAnalysis {
}
