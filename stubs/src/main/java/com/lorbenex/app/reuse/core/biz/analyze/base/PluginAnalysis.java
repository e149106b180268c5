// Stand-in for the host's PluginAnalysis.
package com.lorbenex.app.reuse.core.biz.analyze.base;

public class PluginAnalysis {
}
