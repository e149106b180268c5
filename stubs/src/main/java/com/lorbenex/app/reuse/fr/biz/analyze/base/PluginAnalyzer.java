// Stand-in for the host's PluginAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

public class PluginAnalyzer {
}
