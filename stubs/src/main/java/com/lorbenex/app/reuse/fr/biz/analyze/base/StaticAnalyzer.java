// Stand-in for the host's StaticAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze.base;

public class StaticAnalyzer {
}
