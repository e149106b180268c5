// Stand-in for the host's BizExportAnalysis.
package com.lorbenex.app.reuse.core.biz.analyze;

public class BizExportAnalysis {
}
