// Stand-in for the host's BizAnalyzerUtils.
package com.lorbenex.app.reuse.core.biz.analyze.utils;

public class BizAnalyzerUtils {
}
